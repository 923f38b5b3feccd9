/*
 * Shows qualitative type names as checkable rows framed by a blank spacer row above and below, and
 * keeps one selected name. getItemViewType picks the row kind from the position,
 * onCreateViewHolder builds it, and onBindViewHolder maps the position back to a name and marks
 * the row checked when the name matches selectedType. A row tap replaces selectedType, redraws
 * every row and tells the optional listener.
 */
package com.braberel.manager.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.uitls.StringUtils;

import java.util.List;

public class ServiceOrderQualitativeTypeAdapter extends RecyclerView.Adapter<ServiceOrderQualitativeTypeAdapter.QualitativeTypeViewHolder> {

    private List<String> data;
    private String selectedType;
    private OnCheckedListener listener;

    public ServiceOrderQualitativeTypeAdapter(List<String> data, String selectedValue) {
        this.selectedType = selectedValue;
        this.data = data;
    }

    // 1: spacer before the first and after the last item, 2: type item
    @Override
    public int getItemViewType(int position) {
        // With three names the count is 5: positions 0 and 4 are spacers, and positions 1 to 3
        // show names 0 to 2.
        if (position == 0 || position == data.size() + 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public QualitativeTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = new View(parent.getContext());
            // A spacer row is a plain view whose height is the margin_xsmall dimension.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_xsmall)));
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_order_recycler_item_qualitative_type, parent, false);
        }
        return new QualitativeTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QualitativeTypeViewHolder holder, int position) {
        // Spacers carry no data and take no clicks.
        if (getItemViewType(position) == 1) return;
        final String typeName = data.get(position - 1);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(typeName);
        view.setChecked(StringUtils.newString(typeName).equals(selectedType));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = typeName;
                // A full redraw is needed so that the row checked before is unchecked too.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChecked(typeName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size() + 2;
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    class QualitativeTypeViewHolder extends RecyclerView.ViewHolder {

        public QualitativeTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnCheckedListener {
        void onChecked(String selected);
    }
}
