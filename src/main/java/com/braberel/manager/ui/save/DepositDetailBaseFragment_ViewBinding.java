/*
 * Connects the fragment's view fields to the views in its layout by id, and routes clicks on the
 * two phone rows to the fragment's dial methods. Each lookup is a required one, and the
 * description string names the field or method that needed the view when it is missing. Clicks
 * pass through a debouncing listener, which ignores repeats that come too quickly. unbind reverses
 * everything: it clears the fields, removes both click listeners and releases the fragment. A
 * second call throws.
 */
package com.braberel.manager.ui.save;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTwoButton;

public class DepositDetailBaseFragment_ViewBinding implements Unbinder {
  private DepositDetailBaseFragment target;

  /**
   * Kept so unbind can remove the listeners from the same two views.
   */
  private View otherPickupPhoneClickView;
  private View pickupPhoneClickView;

  public DepositDetailBaseFragment_ViewBinding(final DepositDetailBaseFragment target,
      View source) {
    this.target = target;

    View view;
    target.depositStatusView = Utils.findRequiredViewAsType(source, R.id.tv_deposit_status, "field 'depositStatusView'", TextView.class);
    target.shippingTypeView = Utils.findRequiredViewAsType(source, R.id.tv_shipping_type, "field 'shippingTypeView'", TextView.class);
    target.depositTimeView = Utils.findRequiredViewAsType(source, R.id.tv_deposit_time, "field 'depositTimeView'", TextView.class);
    target.depositLocationView = Utils.findRequiredViewAsType(source, R.id.tv_deposit_location, "field 'depositLocationView'", TextView.class);
    target.picsLayout = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'picsLayout'", LinearLayout.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkView'", TextView.class);
    target.pickupPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_pickup_phone, "field 'pickupPhoneView'", TextView.class);
    target.otherPickupPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_other_pickup_phone, "field 'otherPickupPhoneView'", TextView.class);
    // One lookup serves both the otherPickupPhoneLayout field and the dialOtherPickupPhone click.
    view = Utils.findRequiredView(source, R.id.cl_other_pickup_phone, "field 'otherPickupPhoneLayout' and method 'dialOtherPickupPhone'");
    target.otherPickupPhoneLayout = view;
    otherPickupPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialOtherPickupPhone();
      }
    });
    target.roomInfoView = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'roomInfoView'", TextView.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.deposit_buttons_layout, "field 'buttonsLayout'", CommonTwoButton.class);
    // This row has no field in the fragment; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.cl_pickup_phone, "method 'dialPickupPhone'");
    pickupPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialPickupPhone();
      }
    });
  }

  @Override
  public void unbind() {
    DepositDetailBaseFragment target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositStatusView = null;
    target.shippingTypeView = null;
    target.depositTimeView = null;
    target.depositLocationView = null;
    target.picsLayout = null;
    target.remarkView = null;
    target.pickupPhoneView = null;
    target.otherPickupPhoneView = null;
    target.otherPickupPhoneLayout = null;
    target.roomInfoView = null;
    target.buttonsLayout = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // click handlers.
    otherPickupPhoneClickView.setOnClickListener(null);
    otherPickupPhoneClickView = null;
    pickupPhoneClickView.setOnClickListener(null);
    pickupPhoneClickView = null;
  }
}
