/*
 * Confirmation screen reached after a parking charge is paid. It shows the order number and the
 * same formatted amount as both the due and the paid figure. Both values come from intent extras
 * written by start. The title bar has no back button and the back key is ignored, so the only way
 * out is the bottom button, which returns to VisitorInquiryDetailActivity.
 */
package com.braberel.manager.ui.visit;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.view.CommonBottomButton;

/**
 * 类名： 访客问询 - 停车缴费成功
 */
public class VisitorInquiryParkingChargeSuccessActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.order_number)
    TextView orderNumberView;
    @BindView(R.id.should_charge_amount)
    TextView shouldChargeView;
    @BindView(R.id.real_charge_amount)
    TextView realChargeView;
    @BindView(R.id.iKnowButton)
    CommonBottomButton iKnowButton;

    private static final String EXTRA_ORDER_NO = "order_no";
    private static final String EXTRA_TOTAL_PRICE = "total_price";

    public static void start(Context context, String orderNo, String totalPrice) {
        Intent intent = new Intent(context, VisitorInquiryParkingChargeSuccessActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_TOTAL_PRICE, totalPrice);
        UIHelper.jump(context, intent);
    }

    @Override
    protected boolean showLeftButton() {
        return false;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.livingpayment_payment_success);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.visitor_inquiry_activity_parking_charge_success;
    }

    @Override
    protected void setContent() {
        String orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        orderNumberView.setText(orderNo);

        String totalPrice = getIntent().getStringExtra(EXTRA_TOTAL_PRICE);
        CharSequence totalPriceText = LivingPaymentHelper.formatMoney(totalPrice);
        shouldChargeView.setText(totalPriceText);
        // The paid amount shown is the full total, since no separate paid value is passed in.
        realChargeView.setText(totalPriceText);
        iKnowButton.setButtonClickListener(() -> {
            Intent intent = new Intent(mContext, VisitorInquiryDetailActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing detail activity to the front, finishing
            // this one and any others above it, and reuses that instance rather than creating a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return null;
        });
    }

    /**
     * Left empty so that the back key does nothing.
     */
    @Override
    public void onBackPressed() {
    }

}
