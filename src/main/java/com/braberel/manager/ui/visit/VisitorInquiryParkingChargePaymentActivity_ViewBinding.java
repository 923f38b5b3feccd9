/*
 * Binds the payment activity's annotated fields and its confirm click to views found under the
 * given root, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the root. Each lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, and the description string names the field or method being bound.
 */
package com.braberel.manager.ui.visit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class VisitorInquiryParkingChargePaymentActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private VisitorInquiryParkingChargePaymentActivity target;

  /**
   * Kept so that unbind can detach the click listener installed on it.
   */
  private View buttonConfirmView;

  public VisitorInquiryParkingChargePaymentActivity_ViewBinding(
      VisitorInquiryParkingChargePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInquiryParkingChargePaymentActivity_ViewBinding(
      final VisitorInquiryParkingChargePaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.orderNumberView = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumberView'", TextView.class);
    target.moneyAmountView = Utils.findRequiredViewAsType(source, R.id.money_amount, "field 'moneyAmountView'", TextView.class);
    target.payerNameView = Utils.findRequiredViewAsType(source, R.id.payer_name, "field 'payerNameView'", TextView.class);
    target.payerVisitPurposeView = Utils.findRequiredViewAsType(source, R.id.payer_visit_purpose, "field 'payerVisitPurposeView'", TextView.class);
    target.offlinePayLayout = Utils.findRequiredView(source, R.id.offline_pay_layout, "field 'offlinePayLayout'");
    target.paymentQrcodeView = Utils.findRequiredViewAsType(source, R.id.payment_qrcode, "field 'paymentQrcodeView'", ImageView.class);
    target.paymentHintView = Utils.findRequiredViewAsType(source, R.id.payment_hint, "field 'paymentHintView'", TextView.class);
    target.thirdPartyPayLayout = Utils.findRequiredView(source, R.id.third_party_pay_layout, "field 'thirdPartyPayLayout'");
    // The confirm button has no field in the activity; its clicks are forwarded to submit through
    // a DebouncingOnClickListener, which drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'submit'");
    buttonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    VisitorInquiryParkingChargePaymentActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberView = null;
    target.moneyAmountView = null;
    target.payerNameView = null;
    target.payerVisitPurposeView = null;
    target.offlinePayLayout = null;
    target.paymentQrcodeView = null;
    target.paymentHintView = null;
    target.thirdPartyPayLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;

    super.unbind();
  }
}
