package com.belsano.callphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * One row per option; the row equal to the current choice is highlighted. A tap reports the
 * position.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    private final List<String> items;
    private final Context context;
    private final String selected;
    private OnItemClickListener2 onItemClickListener;

    public OptionAdapter(List<String> items, Context context, String selected) {
        this.items = items;
        this.context = context;
        this.selected = selected;
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String item = items.get(position);
        holder.textView.setText(item);
        holder.textView.setTextColor(item.equals(selected) ? Color.parseColor("#2862C7") : Color.parseColor("#333333"));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
