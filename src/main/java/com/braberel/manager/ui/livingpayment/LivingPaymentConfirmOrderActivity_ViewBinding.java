/*
 * Fills the activity's view fields from the inflated layout and clears them again later. Each
 * field is looked up by id in the source view and checked against its expected type; a missing or
 * mismatched view stops binding with an error naming the field. unbind nulls the same fields,
 * allows only one call, and then lets the parent binding clear its own fields.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class LivingPaymentConfirmOrderActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private LivingPaymentConfirmOrderActivity target;

    public LivingPaymentConfirmOrderActivity_ViewBinding(LivingPaymentConfirmOrderActivity target) {
        // With no source given, the window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LivingPaymentConfirmOrderActivity_ViewBinding(LivingPaymentConfirmOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        // The base class binds its own fields first, in super above, before this class fills the
        // screen's fields.
        target.stepsView = Utils.findRequiredViewAsType(source, R.id.steps_view, "field 'stepsView'", TextView.class);
        target.billDetailsLayout = Utils.findRequiredViewAsType(source, R.id.bill_details, "field 'billDetailsLayout'", LinearLayout.class);
        target.tempBillDetailsLayout = Utils.findRequiredViewAsType(source, R.id.temp_bill_details, "field 'tempBillDetailsLayout'", LinearLayout.class);
        target.toPayAmountView = Utils.findRequiredViewAsType(source, R.id.to_pay_amount, "field 'toPayAmountView'", TextView.class);
        target.invoiceSwitch = Utils.findRequiredViewAsType(source, R.id.invoice_switch, "field 'invoiceSwitch'", Switch.class);
        target.invoiceTitleEdit = Utils.findRequiredViewAsType(source, R.id.invoice_title_edit, "field 'invoiceTitleEdit'", EditText.class);
        target.invoiceTitleLayout = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'invoiceTitleLayout'", LinearLayout.class);
        target.paymentMethodsLayout = Utils.findRequiredViewAsType(source, R.id.payment_methods_layout, "field 'paymentMethodsLayout'", LinearLayout.class);
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'bottomButton'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        LivingPaymentConfirmOrderActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepsView = null;
        target.billDetailsLayout = null;
        target.tempBillDetailsLayout = null;
        target.toPayAmountView = null;
        target.invoiceSwitch = null;
        target.invoiceTitleEdit = null;
        target.invoiceTitleLayout = null;
        target.paymentMethodsLayout = null;
        target.bottomButton = null;

        // The parent's fields are cleared last, after this class has released its own.
        super.unbind();
    }
}
