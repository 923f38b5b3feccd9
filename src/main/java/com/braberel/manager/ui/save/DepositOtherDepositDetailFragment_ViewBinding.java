/*
 * Wires DepositOtherDepositDetailFragment to its layout. The constructor looks up each view by id
 * in source, assigns it to the fragment's package-private fields, and attaches debounced click
 * listeners that forward to dialPicker and dialDealer. unbind reverses this by nulling the fields
 * and detaching the listeners, and it may run only once per binding. The superclass binding
 * handles the base fragment's views first in the constructor and last in unbind.
 */
package com.braberel.manager.ui.save;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class DepositOtherDepositDetailFragment_ViewBinding extends DepositDetailBaseFragment_ViewBinding {
    private DepositOtherDepositDetailFragment target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View pickerPhoneContainer;

    private View dealerContactContainer;

    public DepositOtherDepositDetailFragment_ViewBinding(DepositOtherDepositDetailFragment target, View source) {
        // The base class's fields are bound before this class's fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is not a
        // TextView. The quoted text names the field in that error.
        target.pickupNameView = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'pickupNameView'", TextView.class);
        target.pickerNameView = Utils.findRequiredViewAsType(source, R.id.tv_picker_name, "field 'pickerNameView'", TextView.class);
        target.pickerPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_picker_phone, "field 'pickerPhoneView'", TextView.class);
        target.pickupTimeView = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'pickupTimeView'", TextView.class);
        target.pickupInfoLayout = Utils.findRequiredView(source, R.id.ll_pickup_info, "field 'pickupInfoLayout'");

        target.dealerContactInfoView = Utils.findRequiredViewAsType(source, R.id.tv_dealer_contact_info, "field 'dealerContactInfoView'", TextView.class);
        target.dealerInfoLayout = Utils.findRequiredView(source, R.id.ll_dealer_info, "field 'dealerInfoLayout'");

        // The description names the handler, so a missing container is reported against
        // dialPicker.
        pickerPhoneContainer = Utils.findRequiredView(source, R.id.cl_picker_phone, "method 'dialPicker'");
        // Debouncing keeps a rapid double tap from calling dialPicker twice in quick succession.
        pickerPhoneContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialPicker();
            }
        });

        dealerContactContainer = Utils.findRequiredView(source, R.id.cl_dealer_contact_info, "method 'dialDealer'");
        dealerContactContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialDealer();
            }
        });
    }

    @Override
    public void unbind() {
        DepositOtherDepositDetailFragment target = this.target;
        // A second unbind on the same instance fails here instead of touching views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickupNameView = null;
        target.pickerNameView = null;
        target.pickerPhoneView = null;
        target.pickupTimeView = null;
        target.pickupInfoLayout = null;
        target.dealerContactInfoView = null;
        target.dealerInfoLayout = null;

        // Detaching the listener stops a late tap from reaching a fragment whose view fields are
        // now null.
        pickerPhoneContainer.setOnClickListener(null);
        pickerPhoneContainer = null;

        dealerContactContainer.setOnClickListener(null);
        dealerContactContainer = null;

        // Base bindings are released after this class's own, the reverse of the constructor order.
        super.unbind();
    }
}
