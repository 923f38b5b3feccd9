/*
 * Connects the confirm-payment screen's annotated fields and click handlers to the views of its
 * layout, following the ButterKnife binding pattern. The constructor finds each view by id under a
 * root view, which by default is the window's decor view, and assigns it to the matching field. It
 * then registers debounced click listeners that call contactPayer and submit. unbind undoes all of
 * this and can run only once.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class LivingPaymentConfirmPaymentActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    /**
     * Kept so that unbind can clear the fields; after unbind it is null, which marks the bindings
     * as cleared.
     */
    private com.braberel.manager.ui.livingpayment.LivingPaymentConfirmPaymentActivity target;

    /**
     * Kept so that unbind can detach their click listeners.
     */
    private View contactPayerButtonView;
    private View confirmButtonView;

    public LivingPaymentConfirmPaymentActivity_ViewBinding(com.braberel.manager.ui.livingpayment.LivingPaymentConfirmPaymentActivity target) {
        // Binds against the decor view, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public LivingPaymentConfirmPaymentActivity_ViewBinding(com.braberel.manager.ui.livingpayment.LivingPaymentConfirmPaymentActivity target, View source) {
        // The parent binding runs first and binds the base title activity's own views.
        super(target, source);

        this.target = target;

        // Each required lookup casts to the declared type and fails with a message naming the
        // field when the id is missing.
        target.stepsView = Utils.findRequiredViewAsType(source, R.id.steps_view, "field 'stepsView'", TextView.class);
        target.orderNumberView = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumberView'", TextView.class);
        target.moneyAmountView = Utils.findRequiredViewAsType(source, R.id.money_amount, "field 'moneyAmountView'", TextView.class);
        // Fields declared as a plain View are looked up without a cast.
        target.payerTitleView = Utils.findRequiredView(source, R.id.payer_title, "field 'payerTitleView'");
        target.payerNameView = Utils.findRequiredViewAsType(source, R.id.payer_name, "field 'payerNameView'", TextView.class);
        target.payerIdentityView = Utils.findRequiredViewAsType(source, R.id.payer_identity, "field 'payerIdentityView'", TextView.class);
        target.paymentContactView = Utils.findRequiredViewAsType(source, R.id.payment_contact, "field 'paymentContactView'", TextView.class);
        target.payerLayout = Utils.findRequiredView(source, R.id.payer_layout, "field 'payerLayout'");
        target.offlinePayLayout = Utils.findRequiredView(source, R.id.offline_pay_layout, "field 'offlinePayLayout'");
        target.paymentQrcodeView = Utils.findRequiredViewAsType(source, R.id.payment_qrcode, "field 'paymentQrcodeView'", ImageView.class);
        target.paymentHintView = Utils.findRequiredViewAsType(source, R.id.payment_hint, "field 'paymentHintView'", TextView.class);
        target.thirdPartyPayLayout = Utils.findRequiredView(source, R.id.third_party_pay_layout, "field 'thirdPartyPayLayout'");
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'shareButton'", CommonBottomButton.class);
        target.shareOutView = Utils.findRequiredViewAsType(source,R.id.shareOutView,"field 'shareOutView'",LinearLayout.class);
        target.payMoney=Utils.findRequiredViewAsType(source,R.id.payMoney,"field 'payMoney'",TextView.class);
        target.helpContent=Utils.findRequiredViewAsType(source,R.id.helpContent,"field 'helpContent'",TextView.class);
        target.paymentLcshQrcode=Utils.findRequiredViewAsType(source,R.id.payment_lcsh_qrcode,"field 'paymentLcshQrcode'",ImageView.class);
        target.houseAddressTv=Utils.findRequiredViewAsType(source,R.id.tv_house_address,"field 'houseAddressTv'",TextView.class);
        target.businessLabelTv=Utils.findRequiredViewAsType(source,R.id.tv_business_label,"field 'businessLabelTv'",TextView.class);

        contactPayerButtonView = Utils.findRequiredView(source, R.id.button_contact_payer, "method 'contactPayer'");
        // DebouncingOnClickListener ignores a click that comes before the previous click has been
        // handled, so a quick double tap calls the handler once.
        contactPayerButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactPayer();
            }
        });

        confirmButtonView = Utils.findRequiredView(source, R.id.button_confirm, "method 'submit'");
        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        com.braberel.manager.ui.livingpayment.LivingPaymentConfirmPaymentActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the activity no longer holds the views after unbind.
        target.stepsView = null;
        target.orderNumberView = null;
        target.moneyAmountView = null;
        target.payerTitleView = null;
        target.payerNameView = null;
        target.payerIdentityView = null;
        target.paymentContactView = null;
        target.payerLayout = null;
        target.offlinePayLayout = null;
        target.paymentQrcodeView = null;
        target.paymentHintView = null;
        target.thirdPartyPayLayout = null;
        target.shareButton = null;
        target.shareOutView=null;
        target.payMoney=null;
        target.helpContent=null;
        target.paymentLcshQrcode=null;
        target.houseAddressTv=null;
        target.businessLabelTv=null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the target.
        contactPayerButtonView.setOnClickListener(null);
        contactPayerButtonView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

        // The parent's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
