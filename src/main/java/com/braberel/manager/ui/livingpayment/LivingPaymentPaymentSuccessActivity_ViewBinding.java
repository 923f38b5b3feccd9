/*
 * Binds the payment-success screen's order number, expected and actual charge text views and its
 * two-button bar into the activity's fields, after the base class binds its own views. It clears
 * them again on unbind. Each lookup is required, so a layout missing one of these ids, or holding
 * another view type there, fails when binding.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonTwoButton;

public class LivingPaymentPaymentSuccessActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private LivingPaymentPaymentSuccessActivity target;

    public LivingPaymentPaymentSuccessActivity_ViewBinding(LivingPaymentPaymentSuccessActivity target) {
        // With only the activity given, views are searched from the window's decor view, the root
        // of the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public LivingPaymentPaymentSuccessActivity_ViewBinding(LivingPaymentPaymentSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        target.orderNumberView = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumberView'", TextView.class);
        target.shouldChargeView = Utils.findRequiredViewAsType(source, R.id.should_charge_amount, "field 'shouldChargeView'", TextView.class);
        target.realChargeView = Utils.findRequiredViewAsType(source, R.id.real_charge_amount, "field 'realChargeView'", TextView.class);
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottomBtn, "field 'bottomBtn'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        LivingPaymentPaymentSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderNumberView = null;
        target.shouldChargeView = null;
        target.realChargeView = null;
        target.bottomBtn = null;

        // Base fields are cleared last, the reverse of the constructor, which binds them first.
        super.unbind();
    }
}
