/*
 * Binds the success activity's four view fields under the given root, using the window's decor
 * view when only the activity is passed, and sets them back to null on unbind. No click listener
 * is installed here, because the bottom button's listener is set in the activity's setContent.
 */
package com.braberel.manager.ui.visit;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class VisitorInquiryParkingChargeSuccessActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private VisitorInquiryParkingChargeSuccessActivity target;

  public VisitorInquiryParkingChargeSuccessActivity_ViewBinding(
      VisitorInquiryParkingChargeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInquiryParkingChargeSuccessActivity_ViewBinding(
      VisitorInquiryParkingChargeSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.orderNumberView = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumberView'", TextView.class);
    target.shouldChargeView = Utils.findRequiredViewAsType(source, R.id.should_charge_amount, "field 'shouldChargeView'", TextView.class);
    target.realChargeView = Utils.findRequiredViewAsType(source, R.id.real_charge_amount, "field 'realChargeView'", TextView.class);
    target.iKnowButton = Utils.findRequiredViewAsType(source, R.id.iKnowButton, "field 'iKnowButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    VisitorInquiryParkingChargeSuccessActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberView = null;
    target.shouldChargeView = null;
    target.realChargeView = null;
    target.iKnowButton = null;

    // Parent bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
