/*
 * Holds its own copy of the bills and builds each row in code rather than from a layout file: a
 * horizontal white row in which the period text takes the spare width and the amount sits at the
 * right. setNewData replaces the copy and redraws all rows. onBindViewHolder then puts each bill's
 * period, and its amount run through formatMoney, into the views that the ViewHolder keeps.
 */
package com.braberel.manager.ui.livingpayment.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.ui.livingpayment.bean.LivingPaymentBillDetailListBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The bills of a charge item: a row per bill with its period on the left and its amount on the
 * right.
 */
public class LivingPaymentDetailsAdapter extends RecyclerView.Adapter<LivingPaymentDetailsAdapter.ViewHolder> {

    private final List<LivingPaymentBillDetailListBean> data = new ArrayList<>();

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to that list do
     * not reach the adapter; null just empties it.
     */
    public void setNewData(List<LivingPaymentBillDetailListBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.WHITE);
        // 15dp turned into pixels for the screen density and truncated toward zero: at density
        // 2.75, 15 × 2.75 = 41.25 gives 41 px on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView period = new TextView(parent.getContext());
        period.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 lets the period fill whatever space the amount leaves, so a long
        // period wraps instead of pushing the amount off the row.
        row.addView(period, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView money = new TextView(parent.getContext());
        money.setTextColor(Color.parseColor("#333333"));
        money.setGravity(Gravity.END);
        row.addView(money, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row, period, money);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LivingPaymentBillDetailListBean bean = data.get(position);
        holder.period.setText(bean.getBillPeriod());
        holder.money.setText(LivingPaymentHelper.formatMoney(bean.getTotalPrice()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps both TextViews so that binding a row needs no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView period;
        final TextView money;

        ViewHolder(LinearLayout itemView, TextView period, TextView money) {
            super(itemView);
            this.period = period;
            this.money = money;
        }
    }
}
