/*
 * Shows owners as single-choice rows, with an empty spacer row above and below. Positions are
 * shifted by one against the list: 0 and size+1 are spacers, and 1 to size map to data indexes 0
 * to size-1. The chosen owner is tracked by id in selectedId. A tap updates that id, redraws every
 * row so only the matching id is checked, and reports the bean to an optional listener.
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
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean;
import com.braberel.manager.uitls.StringUtils;

import java.util.List;

/**
 * @描述 访客业主
 */
public class OwnerListAdapter extends RecyclerView.Adapter<OwnerListAdapter.QualitativeTypeViewHolder> {

    /**
     * Must be non-null, because the item count and the view type both call size().
     */
    private List<LivingPaymentOwnerBean> data;

    /**
     * Compared with each owner's id. A null value or an id not in the list leaves every row
     * unchecked.
     */
    private String selectedId;

    private OnCheckedListener listener;

    public OwnerListAdapter(List<LivingPaymentOwnerBean> data, String selectedId) {
        this.selectedId = selectedId;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a spacer and type 2 an owner row. With three owners, positions 0 and 4 are
        // spacers and 1 to 3 are owners. With an empty list, positions 0 and 1 are both spacers.
        return position == 0 || position == data.size() + 1 ? 1 : 2;
    }

    @NonNull
    @Override
    public QualitativeTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = new View(parent.getContext());
            // The spacer's height comes from the margin_xsmall dimension.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_xsmall)));
        } else {
            // The layout's root must be a CheckedTextView, because onBindViewHolder casts itemView
            // to that type.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit_owner_owner_list, parent, false);
        }
        return new OwnerListAdapter.QualitativeTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QualitativeTypeViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            return;
        }
        // Subtracting one undoes the leading spacer.
        LivingPaymentOwnerBean bean = data.get(position - 1);
        String name = bean.getUserName();
        final String id = bean.getId();
        CheckedTextView typeView = (CheckedTextView) holder.itemView;
        typeView.setText(name);
        // A row is checked when its id equals selectedId, so owners that share an id would all
        // show as checked.
        typeView.setChecked(StringUtils.newString(id).equals(selectedId));
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = id;
                // A full refresh is needed because the previously checked row must lose its check
                // mark as well.
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onChecked(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds two rows for the top and bottom spacers.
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
        void onChecked(LivingPaymentOwnerBean bean);
    }

}
