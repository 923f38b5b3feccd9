/*
 * Wires DepositOwnerDepositDetailFragment to its layout. The constructor assigns the views of both
 * the self-pickup and the other-pickup sections to the fragment's fields. It attaches debounced
 * listeners to three containers: one calls dialPicker, and two call dialDealer. unbind runs once,
 * nulling the fields and detaching all three listeners before the base binding releases its own
 * views. Every bound id must exist in the layout, even though setDetail shows at most one section
 * at a time.
 */
package com.braberel.manager.ui.save;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class DepositOwnerDepositDetailFragment_ViewBinding extends DepositDetailBaseFragment_ViewBinding {
    private DepositOwnerDepositDetailFragment target;

    /**
     * Each container is kept so unbind can clear the listener on the exact view it was set on.
     */
    private View pickerPhoneContainer;

    private View dealerContactContainer;

    /**
     * A separate container for the self-pickup dealer row that shares the dialDealer handler.
     */
    private View selfPickupDealerContainer;

    public DepositOwnerDepositDetailFragment_ViewBinding(DepositOwnerDepositDetailFragment target, View source) {
        // The base fragment's views are bound before this class's own views.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, and the quoted
        // name identifies the field in the error.
        target.shippingManView = Utils.findRequiredViewAsType(source, R.id.tv_shipping_man, "field 'shippingManView'", TextView.class);
        target.selfPickupTimeView = Utils.findRequiredViewAsType(source, R.id.tv_self_pickup_time, "field 'selfPickupTimeView'", TextView.class);
        target.selfPickupDealerView = Utils.findRequiredViewAsType(source, R.id.tv_self_pickup_dealer, "field 'selfPickupDealerView'", TextView.class);
        // The section layouts are bound as plain Views because setDetail only changes their
        // visibility.
        target.selfPickupInfoLayout = Utils.findRequiredView(source, R.id.ll_self_pickup_info, "field 'selfPickupInfoLayout'");
        target.pickerNameView = Utils.findRequiredViewAsType(source, R.id.tv_picker_name, "field 'pickerNameView'", TextView.class);
        target.pickerPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_picker_phone, "field 'pickerPhoneView'", TextView.class);
        target.pickupTimeView = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'pickupTimeView'", TextView.class);
        target.dealerContactInfoView = Utils.findRequiredViewAsType(source, R.id.tv_dealer_contact_info, "field 'dealerContactInfoView'", TextView.class);
        target.otherPickupAndDealerInfoLayout = Utils.findRequiredView(source, R.id.ll_other_pickup_and_dealer_info, "field 'otherPickupAndDealerInfoLayout'");

        pickerPhoneContainer = Utils.findRequiredView(source, R.id.cl_picker_phone, "method 'dialPicker'");
        pickerPhoneContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialPicker();
            }
        });

        // The first of two containers bound to dialDealer. Each container gets its own listener
        // instance.
        dealerContactContainer = Utils.findRequiredView(source, R.id.cl_dealer_contact_info, "method 'dialDealer'");
        dealerContactContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialDealer();
            }
        });

        // This is required just like the first, so a layout without the self-pickup dealer row
        // fails binding here.
        selfPickupDealerContainer = Utils.findRequiredView(source, R.id.cl_self_pickup_dealer, "method 'dialDealer'");
        selfPickupDealerContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialDealer();
            }
        });
    }

    @Override
    public void unbind() {
        DepositOwnerDepositDetailFragment target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shippingManView = null;
        target.selfPickupTimeView = null;
        target.selfPickupDealerView = null;
        target.selfPickupInfoLayout = null;
        target.pickerNameView = null;
        target.pickerPhoneView = null;
        target.pickupTimeView = null;
        target.dealerContactInfoView = null;
        target.otherPickupAndDealerInfoLayout = null;

        // All three listeners are detached so no tap reaches the fragment after its view fields
        // are nulled.
        pickerPhoneContainer.setOnClickListener(null);
        pickerPhoneContainer = null;

        dealerContactContainer.setOnClickListener(null);
        dealerContactContainer = null;

        selfPickupDealerContainer.setOnClickListener(null);
        selfPickupDealerContainer = null;

        // The base bindings are released last, the reverse of the constructor order.
        super.unbind();
    }
}
