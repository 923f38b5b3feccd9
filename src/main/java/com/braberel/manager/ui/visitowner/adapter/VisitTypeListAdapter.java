/*
 * Presents visit types as a single-choice list padded with an empty spacer row at top and bottom,
 * reusing the owner row layout. The selection is held in selectedType as the type's display value,
 * not an id, so rows are matched by their text. A tap stores the tapped value, refreshes all rows
 * and passes the bean to the listener if one is set.
 */
package com.braberel.manager.ui.visitowner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.ui.visitowner.bean.VisitTypeBean;
import com.braberel.manager.uitls.StringUtils;

import java.util.List;

/**
 * @描述 访客类型
 */
public class VisitTypeListAdapter extends RecyclerView.Adapter<VisitTypeListAdapter.QualitativeTypeViewHolder> {

    private List<VisitTypeBean> data;

    /**
     * Matched against VisitTypeBean.getValue(). Two types with the same value would be checked
     * together.
     */
    private String selectedType;

    private OnCheckedListener listener;

    public VisitTypeListAdapter(List<VisitTypeBean> data, String selectedType) {
        this.selectedType = selectedType;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Spacers sit at 0 and size+1, so two types give spacers at positions 0 and 3 and type
        // rows at 1 and 2.
        return position == 0 || position == data.size() + 1 ? 1 : 2;
    }

    @NonNull
    @Override
    public QualitativeTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = new View(parent.getContext());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_xsmall)));
        } else {
            // The root of item_visit_owner_owner_list must be a CheckedTextView for the cast in
            // onBindViewHolder.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit_owner_owner_list, parent, false);
        }
        return new VisitTypeListAdapter.QualitativeTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QualitativeTypeViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            return;
        }
        // Shifted by one to skip the top spacer.
        VisitTypeBean bean = data.get(position - 1);
        final String name = bean.getValue();
        CheckedTextView typeView = (CheckedTextView) holder.itemView;
        typeView.setText(name);
        typeView.setChecked(StringUtils.newString(name).equals(selectedType));
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = name;
                // Redrawing every row clears the old check mark. The listener is called after the
                // refresh has been requested.
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onChecked(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // data.size() plus the two spacer rows, so data must be non-null.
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
        void onChecked(VisitTypeBean bean);
    }

}
