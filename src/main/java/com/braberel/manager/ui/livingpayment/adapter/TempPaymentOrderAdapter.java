/*
 * Renders temporary-charge orders as cards using the same layout-reset-then-switch flow as the
 * living-payment order adapter above. Each bind sets the order number, address, source and amount,
 * then restores the shared views to the non-pending layout. The status switch decides the badge
 * and, for pending orders, the countdown, pay buttons, fee list and footer. The fee rows here come
 * from the bean's details, each carrying a charge-standard name and a money value.
 */
package com.braberel.manager.ui.livingpayment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.livingpayment.bean.TempOrderListBean;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.Utils;

import java.util.List;

public class TempPaymentOrderAdapter extends BaseQuickAdapter<TempOrderListBean> {
    public TempPaymentOrderAdapter() {
        super(R.layout.item_temp_payment_order, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, TempOrderListBean item) {

        helper.setText(R.id.item_pm_order_sn, item.getOrderNo());
        helper.setText(R.id.item_pm_order_address, item.getAddress());
        helper.setText(R.id.optSource, item.getOptSourceName());
        helper.setText(R.id.item_pm_order_realpay, Utils.getPriceStyle(String.valueOf(item.getOrderMoney())));
        TextView orderTimeTv = helper.getView(R.id.orderTime);
        TextView statusTv = helper.getView(R.id.item_pm_order_status);
        TextView referTime = helper.getView(R.id.item_pm_order_date);
        TextView cancelOrderTv = helper.getView(R.id.cancelOrder);
        TextView payBtn = helper.getView(R.id.payBtn);
        TextView callOrderOwnerTv = helper.getView(R.id.callOrderOwner);

        View paymentContainerDivider = helper.getView(R.id.paymentContainerDivider);
        LinearLayout llPaymentContainer = helper.getView(R.id.paymentContainer);
        LinearLayout payBtnLayout = helper.getView(R.id.payBtnLayout);
        LinearLayout payFooterOther = helper.getView(R.id.payFooterOther);
        RelativeLayout payFooter = helper.getView(R.id.payFooter);
        // Row views are recycled, so every bind restores the default footer, grey badge and hidden
        // pending-only views. Without this, a pending order's state would leak into a later
        // completed or closed row.
        payFooterOther.setVisibility(View.GONE);
        payFooter.setVisibility(View.VISIBLE);

        orderTimeTv.setText(item.getPayRemainingTimeStr());
        referTime.setText(String.format("下单时间：%s",item.getReferTime()));
        statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        statusTv.setBackgroundResource(R.drawable.common_bg_oval_white_with_light_grey);
        paymentContainerDivider.setVisibility(View.GONE);
        llPaymentContainer.setVisibility(View.GONE);
        payBtnLayout.setVisibility(View.GONE);
        orderTimeTv.setVisibility(View.GONE);
        referTime.setVisibility(View.VISIBLE);

        // Only 0, 1, 2 and 5 have labels of their own. Status 2 reads as completed here, and
        // values such as 3 or 4 fall through to the unknown label with the grey default badge.
        switch (item.getOrderStatus()) {
            case 0:
            case 1:
                statusTv.setText("待支付");
                statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
                statusTv.setBackgroundResource(R.drawable.common_shape_blue_r100_bg);
                payBtnLayout.setVisibility(View.VISIBLE);
                orderTimeTv.setVisibility(View.VISIBLE);
                referTime.setVisibility(View.GONE);
                // The fee list is shown only when the details are non-empty by ListUtils.
                // Otherwise the container stays hidden from the reset, whatever children it still
                // holds.
                if (!ListUtils.isListEmpty(item.getDetails())){
                    paymentContainerDivider.setVisibility(View.VISIBLE);
                    llPaymentContainer.setVisibility(View.VISIBLE);
                    addMoneyList(llPaymentContainer, item.getDetails());
                }
                String inuser = item.getInuser();
                String inuserName = item.getInuserName();
                int inuserType = item.getInuserType();
                // If the logged-in user placed the order, the normal pay footer stays. Otherwise
                // the other footer shows the placer's name, bare when inuserType is 103 and with a
                // property-steward prefix for any other type.
                if (inuser.equals(LMManagerSharePref.getUserId())) {
                    payFooterOther.setVisibility(View.GONE);
                    payFooter.setVisibility(View.VISIBLE);
                } else {
                    payFooterOther.setVisibility(View.VISIBLE);
                    payFooter.setVisibility(View.GONE);
                    boolean isOwner = inuserType==103;
                    callOrderOwnerTv.setText(isOwner?inuserName:String.format("物业管家%s",inuserName));
                }
                break;
            case 2:
                statusTv.setText("已完成");
                break;
            case 5:
                statusTv.setText("已关闭");
                break;
            default:
                statusTv.setText("未知");
                break;
        }
        // The registered child ids are routed to the adapter's item-child click callback, so one
        // listener handles every card action by view id.
        helper.addOnClickListener(R.id.payFooterOther);
        helper.addOnClickListener(R.id.cancelOrder);
        helper.addOnClickListener(R.id.payBtn);
        helper.addOnClickListener(R.id.itemParent);


    }

    /**
     * The container is cleared before rows are added, so rebinding a recycled card never
     * duplicates fees. Because the only caller already checks for emptiness, the size test here
     * only matters if another caller passes an empty list.
     */
    private void addMoneyList(LinearLayout llPaymentContainer, List<TempOrderListBean.DetailsBean> details) {
        if (details.size() > 0) {
            llPaymentContainer.removeAllViews();
            for (final TempOrderListBean.DetailsBean bean : details) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_order_list_money_list_item, null);
                final TextView moneyTitle = view.findViewById(R.id.moneyTitle);
                final TextView moneyText = view.findViewById(R.id.moneyText);
                moneyTitle.setText(bean.getChargeStandardName());
                // A space follows the yuan sign here, unlike the fee rows in the living-payment
                // order adapter. For a detail whose money is 12.5 the row reads "¥ 12.5".
                moneyText.setText(String.format("¥ %s",bean.getMoney()));
                llPaymentContainer.addView(view);
            }
        }
    }
}
