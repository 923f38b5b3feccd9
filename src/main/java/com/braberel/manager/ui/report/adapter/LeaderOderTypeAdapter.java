/*
 * Shows order types as a RecyclerView list and forwards row taps to a listener. Each row uses one
 * of two layouts, depending on whether its item has a non-empty sub-type list. The adapter keeps a
 * single selected index: rows whose root view is a CheckedTextView are checked when their position
 * matches it, and setCurrentSelection rebinds every row so the check mark moves. During binding,
 * the first and last rows get an extra top or bottom margin.
 */
package com.braberel.manager.ui.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.OrderTypeBean;
import com.braberel.manager.model.bean.SubOrderTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单类型Adapter
 */
public class LeaderOderTypeAdapter extends RecyclerView.Adapter<LeaderOderTypeAdapter.OrderTypeViewHolder> {
    /**
     * View type ids. getItemViewType returns one of them, and onCreateViewHolder reads it back to
     * choose which layout to inflate.
     */
    private static final int ITEM_VIEW_TYPE_HAS_SUBS = 1;
    private static final int ITEM_VIEW_TYPE_N0_SUBS = 2;

    private OnItemClickListener listener;
    /**
     * -1 matches no row position, so no row is checked.
     */
    private int currentSelection = -1;
    private List<OrderTypeBean> data;

    /**
     * A null list is replaced by an empty one, so getItemCount and data.get never see null. A
     * non-null list is stored as given, so later changes to it show up after a notify call.
     */
    public LeaderOderTypeAdapter(List<OrderTypeBean> data, int selection) {
        this.data = data;
        if (data == null) {
            this.data = new ArrayList<>();
        }

        this.currentSelection = selection;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the row that was checked before gets unchecked as
     * well as the new one checked.
     */
    public void setCurrentSelection(int position) {
        currentSelection = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public OrderTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == ITEM_VIEW_TYPE_HAS_SUBS) {
            layoutId = R.layout.report_recycler_item_report_type_has_subs;
        } else {
            layoutId = R.layout.report_recycler_item_report_type_no_subs;
        }

        return new OrderTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderTypeViewHolder holder, final int position) {
        // Both layouts must have a TextView (or subclass) as their root, or this cast fails.
        final TextView itemView = (TextView) holder.itemView;
        // An item may be null. Its row then keeps whatever text the recycled view already had.
        final OrderTypeBean orderTypeBean = data.get(position);
        if (orderTypeBean != null) {
            itemView.setText(orderTypeBean.getName());
        }

        // Rows whose root is not a CheckedTextView show only the name and no check state.
        if (itemView instanceof CheckedTextView) {
            boolean isSelected = (position == currentSelection);
            ((CheckedTextView) itemView).setChecked(isSelected);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The bean passed to it may be null.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(orderTypeBean, position);
                }
            }
        });

        // Both margins are set on every bind because holders are recycled. Without the else
        // branches, a view once bound as the first row would keep its top margin. With 3 items,
        // row 0 gets the top margin, row 2 the bottom margin and row 1 neither. A single item gets
        // both.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int viewPosition = holder.getLayoutPosition();

        if (viewPosition == 0) {
            lp.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
        } else {
            lp.topMargin = 0;
        }

        if (viewPosition == data.size() - 1) {
            lp.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
        } else {
            lp.bottomMargin = 0;
        }

        itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemViewType(int position) {
        // A null bean, or a null or empty sub list, yields the no-subs type. For example, two
        // sub-types give HAS_SUBS and zero give N0_SUBS.
        OrderTypeBean type = data.get(position);

        if (type != null) {
            List<SubOrderTypeBean> subs = type.getThreeSubjectInfo();
            if (subs != null && subs.size() > 0) {
                return ITEM_VIEW_TYPE_HAS_SUBS;
            }
        }

        return ITEM_VIEW_TYPE_N0_SUBS;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds only the inflated root view. Binding reads holder.itemView directly.
     */
    static class OrderTypeViewHolder extends RecyclerView.ViewHolder {

        OrderTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called with the bound bean, which may be null, and the position captured when the row was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(OrderTypeBean data, int position);
    }
}
