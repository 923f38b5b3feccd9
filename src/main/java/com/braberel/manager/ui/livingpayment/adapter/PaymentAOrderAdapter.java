/*
 * Fills each row of the payment order list. Every call first resets the row: the default footer is
 * shown, the amount rows, pay buttons and countdown are hidden, and the status badge turns grey.
 * The order status then picks a label. Only statuses 0 and 1 (pending) restore the pay controls,
 * list the bill amounts, and choose a footer by whether the current user placed the order. The
 * four click ids are handed to the base adapter's child-click listener for every row.
 */
package com.braberel.manager.ui.livingpayment.adapter;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOrderNewBean;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.Utils;

import java.util.List;

/**
 *缴费管理订单列表
 */
public class PaymentAOrderAdapter extends BaseQuickAdapter<LivingPaymentOrderNewBean> {

    public PaymentAOrderAdapter() {
        super(R.layout.item_livingpaymet_order, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, LivingPaymentOrderNewBean bean) {

        holder.setText(R.id.item_pm_order_sn, bean.getOrderNo());// 订单号
        holder.setText(R.id.item_pm_order_address, bean.getAddress());
        holder.setText(R.id.optSource, bean.getOptSourceName());// 操作人来源
        // The order amount is turned into a string before Utils styles it as a price.
        holder.setText(R.id.item_pm_order_realpay, Utils.getPriceStyle(String.valueOf(bean.getOrderMoney())));

        TextView referTimeTv = holder.getView(R.id.item_pm_order_date);
        TextView statusTv = holder.getView(R.id.item_pm_order_status);
        TextView payRemainingTimeTv = holder.getView(R.id.orderTime);
        TextView cancelOrderTv = holder.getView(R.id.cancelOrder);
        TextView payBtnTv = holder.getView(R.id.payBtn);
        TextView callOrderOwnerTv = holder.getView(R.id.callOrderOwner);
        View paymentContainerDivider = holder.getView(R.id.paymentContainerDivider);
        LinearLayout paymentContainer = holder.getView(R.id.paymentContainer);
        LinearLayout payBtnLayout = holder.getView(R.id.payBtnLayout);
        LinearLayout payFooterOther = holder.getView(R.id.payFooterOther);
        RelativeLayout payFooter = holder.getView(R.id.payFooter);

        // These defaults run before the switch because holders are reused; every status other than
        // 0 and 1 relies on them.
        payFooterOther.setVisibility(View.GONE);
        payFooter.setVisibility(View.VISIBLE);

        payRemainingTimeTv.setText(bean.getPayRemainingTimeStr());
        referTimeTv.setText(String.format("下单时间：%s", bean.getReferTime()));
        statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        statusTv.setBackgroundResource(R.drawable.common_bg_oval_white_with_light_grey);
        paymentContainerDivider.setVisibility(View.GONE);
        paymentContainer.setVisibility(View.GONE);
        payBtnLayout.setVisibility(View.GONE);
        payRemainingTimeTv.setVisibility(View.GONE);
        referTimeTv.setVisibility(View.VISIBLE);
        switch (bean.getOrderStatus()) {
            // Statuses 0 and 1 share the pending branch; status 2 and up change only the label.
            case 0://待支付
            case 1:
                statusTv.setText("待支付");
                statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
                statusTv.setBackgroundResource(R.drawable.bg_circle_green);
                payBtnLayout.setVisibility(View.VISIBLE);
                payRemainingTimeTv.setVisibility(View.VISIBLE);
                referTimeTv.setVisibility(View.GONE);
                // The amount rows appear only when the bill detail list has entries; otherwise the
                // container stays hidden from the reset above.
                if (!ListUtils.isListEmpty(bean.getBillDetailList())) {
                    paymentContainerDivider.setVisibility(View.VISIBLE);
                    paymentContainer.setVisibility(View.VISIBLE);
                    addMoneyList(paymentContainer, bean.getBillDetailList());
                }

                /* Footer  */
                String inuser = bean.getInuser();  // 下单人Id
                String inuserName = bean.getInuserName(); // 下单人姓名
                int inuserType = bean.getInuserType(); //下单人类型
                // When the order was placed by the logged-in user, the normal footer stays;
                // otherwise the other footer names who placed it.
                if (inuser.equals(LMManagerSharePref.getUserId())) {
                    payFooterOther.setVisibility(View.GONE);
                    payFooter.setVisibility(View.VISIBLE);
                } else {
                    payFooterOther.setVisibility(View.VISIBLE);
                    payFooter.setVisibility(View.GONE);
                    // Type 103 shows the name as is. Any other type gets the 物业管家 prefix; for
                    // example, name 张三 with type 101 becomes 物业管家张三.
                    boolean isOwner = inuserType == 103;
                    String creator = inuserName;
                    if (!isOwner) {
                        creator = String.format("物业管家%s", inuserName);
                    }
                    callOrderOwnerTv.setText(creator);
                }

                break;
            case 2:
                statusTv.setText("待销账");
                break;
            case 3:
                statusTv.setText("已销账");
                break;
            case 4:
                statusTv.setText("销账失败");
                break;
            case 5:
                statusTv.setText("已关闭");
                break;
            default:
                statusTv.setText("未知");
                break;
        }
        // These clicks are registered for every status, even when the views they point to are
        // hidden.
        holder.addOnClickListener(R.id.payFooterOther);
        holder.addOnClickListener(R.id.cancelOrder);
        holder.addOnClickListener(R.id.payBtn);
        holder.addOnClickListener(R.id.itemParent);
    }

    /**
     * Replaces the container's rows with one inflated row per bill entry, showing its item and
     * price. For example, a price of 12.5 shows as ¥12.5.
     */
    private void addMoneyList(LinearLayout paymentContainer, List<LivingPaymentOrderNewBean.BillDetailListBean> billDetailList) {
        // The old rows are removed only when there are new ones, and the only caller already
        // checks that the list is not empty.
        if (billDetailList.size() > 0) {
            paymentContainer.removeAllViews();
        }
        for (LivingPaymentOrderNewBean.BillDetailListBean bean : billDetailList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_order_list_money_list_item, null);
            TextView title = view.findViewById(R.id.moneyTitle);
            TextView money = view.findViewById(R.id.moneyTv);
            title.setText(bean.getItem());
            money.setText(String.format("¥%s", bean.getTotalPrice()));
            paymentContainer.addView(view);
        }
    }
}
