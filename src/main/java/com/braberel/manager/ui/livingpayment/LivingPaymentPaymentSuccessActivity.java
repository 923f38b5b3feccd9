/*
 * Payment success screen showing the order number and one formatted amount in both the due and the
 * charged views. Its bottom buttons depend on the flags passed to startForResult. A temporary
 * payment offers home and room re-selection. Coming from order detail offers only a button that
 * returns RESULT_OK. Otherwise it offers continuing to pay or re-selecting a room. Back and the
 * title's left button are disabled, so the bottom buttons are the only way out.
 */
package com.braberel.manager.ui.livingpayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.home.HomeActivity;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.view.CommonTwoButton;

public class LivingPaymentPaymentSuccessActivity extends BaseTitleLoadViewActivity {

    private static final String EXTRA_ORDER_NO = "order_no";
    private static final String EXTRA_TOTAL_PRICE = "total_price";
    private static final String EXTRA_FROM_ORDER_DETAIL = "from_order_detail";
    private static final String EXTRA_IS_TEMP_PAYMENT = "isTempPayment";
    private boolean isTempPayment;

    @BindView(R.id.order_number)
    TextView orderNumberView;
    @BindView(R.id.should_charge_amount)
    TextView shouldChargeView;
    @BindView(R.id.real_charge_amount)
    TextView realChargeView;
    @BindView(R.id.bottomBtn)
    CommonTwoButton bottomBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.livingpayment_activity_payment_success;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.livingpayment_payment_success);
    }

    /**
     * Puts every value into the intent as an extra. setContent reads them back with false as the
     * default for both booleans.
     */
    public static void startForResult(Context context, String orderNo, String totalPrice, boolean fromOrderDetail, boolean isTempPayment, int requestCode) {
        Intent it = new Intent(context, LivingPaymentPaymentSuccessActivity.class);
        it.putExtra(EXTRA_ORDER_NO, orderNo);
        it.putExtra(EXTRA_TOTAL_PRICE, totalPrice);
        it.putExtra(EXTRA_FROM_ORDER_DETAIL, fromOrderDetail);
        it.putExtra(EXTRA_IS_TEMP_PAYMENT, isTempPayment);

        UIHelper.jumpForResult(context, it, requestCode);
    }

    @Override
    protected void setContent() {
        isTempPayment = getIntent().getBooleanExtra(EXTRA_IS_TEMP_PAYMENT, false);
        final String orderNumber = getIntent().getStringExtra(EXTRA_ORDER_NO);
        orderNumberView.setText(orderNumber);
        final String totalPrice = getIntent().getStringExtra(EXTRA_TOTAL_PRICE);
        // The same formatted string fills both amount views.
        CharSequence formattedPrice = LivingPaymentHelper.formatMoney(totalPrice);
        shouldChargeView.setText(formattedPrice);
        realChargeView.setText(formattedPrice);
        final boolean isFromOrderDetail = getIntent().getBooleanExtra(EXTRA_FROM_ORDER_DETAIL, false);

        // isTempPayment is checked first, so it wins when both flags are true.
        if (isTempPayment) {
            bottomBtn.setLeftButtonText("返回首页");
            bottomBtn.setRightButtonText("重选房号");
        } else if (isFromOrderDetail) {
            bottomBtn.setLeftButtonVisibility(View.GONE);
            bottomBtn.setRightButtonText("我知道了");
        } else {
            bottomBtn.setLeftButtonText("继续缴费");
            bottomBtn.setRightButtonText("重选房号");
        }

        // The left button is hidden in order-detail mode, so this only runs in the other two
        // modes. FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance in the
        // task rather than stacking a new one.
        bottomBtn.setLeftButtonClickListener(() -> {
            if (isTempPayment) {
                HomeActivity.Companion.start(mContext, false);
            } else {
                Intent intent = new Intent(mContext, LivingPaymentBillSelectMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            return null;
        });
        bottomBtn.setRightButtonClickListener(() -> {
            // In order-detail mode it returns RESULT_OK to the caller and closes. Otherwise it
            // opens the main payment screen, clearing the activities above it, and forwards the
            // temporary-payment flag under this class's key.
            if(isFromOrderDetail) {
                setResult(Activity.RESULT_OK);
                UIHelper.finish(LivingPaymentPaymentSuccessActivity.this);
            } else {
                Intent intent = new Intent(mContext, LivingPaymentMainActivity.class);
                if (isTempPayment) {
                    intent.putExtra(EXTRA_IS_TEMP_PAYMENT, true);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            return null;
        });
    }

    /**
     * super is not called, so Back leaves this screen open.
     */
    @Override
    public void onBackPressed() {
        // 不允许返回
    }

    @Override
    protected boolean showLeftButton() {
        return false;
    }
}
