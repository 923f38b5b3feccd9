/*
 * Butter Knife binding for the bill selection screen. It finds each required view under the source
 * view and assigns it to the activity's fields. It also routes clicks on the header checkbox to
 * onViewClicked. unbind() clears those fields and the listener, then calls the parent unbind.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class LivingPaymentBillSelectSecActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private LivingPaymentBillSelectSecActivity target;

    /**
     * Kept so unbind() can remove the click listener.
     */
    private View cxView;

    public LivingPaymentBillSelectSecActivity_ViewBinding(LivingPaymentBillSelectSecActivity target) {
        // Uses the window's decor view as the root for view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public LivingPaymentBillSelectSecActivity_ViewBinding(final LivingPaymentBillSelectSecActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView fails if the id is missing from the layout. The description string
        // names the field and method for the error message.
        View view = Utils.findRequiredView(source, R.id.activity_payment_select_bill_sec_cx, "field 'secCx' and method 'onViewClicked'");
        target.secCx = Utils.castView(view, R.id.activity_payment_select_bill_sec_cx, "field 'secCx'", CheckBox.class);
        cxView = view;
        // The debouncing listener drops rapid repeated clicks, so the select-all toggle runs once
        // per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_payment_select_bill_sec_titleTv, "field 'titleTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.activity_payment_select_bill_sec_moneyTv, "field 'moneyTv'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.activity_payment_select_bill_sec_recycler, "field 'recycler'", RecyclerView.class);
        target.stepsView = Utils.findRequiredViewAsType(source, R.id.steps, "field 'stepsView'", TextView.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.activity_payment_select_bill_sec_ok, "field 'sureBtn'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        LivingPaymentBillSelectSecActivity target = this.target;
        // A second unbind() throws, because target is nulled on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.secCx = null;
        target.titleTv = null;
        target.moneyTv = null;
        target.recycler = null;
        target.stepsView = null;
        target.sureBtn = null;

        cxView.setOnClickListener(null);
        cxView = null;

        super.unbind();
    }
}
