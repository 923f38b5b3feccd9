/*
 * Binds the living-payment order screen's views to the activity's fields. It also sends clicks on
 * the phone-number text and on the call button to the activity's onViewClicked, passing in the
 * clicked view so the two can be told apart. The constructor requires every view to exist with the
 * stated type. The two clickable views are also kept in fields here so that unbind can detach
 * their listeners. unbind clears all the fields, removes both listeners and then lets the parent
 * clear its own bindings; calling it twice throws.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonTwoButton;

public class LivingPaymentOrderDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * This is non-null from construction until unbind, and a null value marks the bindings as
   * already cleared.
   */
  private LivingPaymentOrderDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener set on the phone-number view.
   */
  private View phoneNumView;

  /**
   * The call button has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View callBtnView;

  public LivingPaymentOrderDetailActivity_ViewBinding(LivingPaymentOrderDetailActivity target) {
    // This binds against the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous click listeners below can capture it.
   */
  public LivingPaymentOrderDetailActivity_ViewBinding(final LivingPaymentOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Reused for the two views that need both a lookup and a click listener.
    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_status, "field 'status'", TextView.class);
    target.serNo = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_ser, "field 'serNo'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_address, "field 'address'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_name, "field 'name'", TextView.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_owner, "field 'owner'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_recycler, "field 'recycler'", RecyclerView.class);
    target.tempOrderContainer = Utils.findRequiredViewAsType(source, R.id.temp_order_list, "field 'tempOrderContainer'", LinearLayout.class);
    target.shouldpay = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_shouldpay, "field 'shouldpay'", TextView.class);
    target.truepay = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_truepay, "field 'truepay'", TextView.class);
    target.payway = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_payway, "field 'payway'", TextView.class);
    target.invoiceTv = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_invoiceTv, "field 'invoiceTv'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_Layout, "field 'orderLayout'", LinearLayout.class);
    target.itemLivingpaymentOrderSrc = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_src, "field 'itemLivingpaymentOrderSrc'", NestedScrollView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_timeTv, "field 'timeTv'", TextView.class);
    target.shouldpayLayout = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_shouldpayLayout, "field 'shouldpayLayout'", LinearLayout.class);
    target.paywayLayout = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_paywayLayout, "field 'paywayLayout'", LinearLayout.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottomButton, "field 'bottomButton'", CommonTwoButton.class);
    // Found first as a plain View because it serves both the phoneNum field and the click binding;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.act_livingpayment_mno, "field 'phoneNum' and method 'onViewClicked'");
    target.phoneNum = Utils.castView(view, R.id.act_livingpayment_mno, "field 'phoneNum'", TextView.class);
    phoneNumView = view;
    // The debouncing listener from the binding library ignores taps that come too quickly after
    // one another, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ownerLayout = Utils.findRequiredViewAsType(source, R.id.act_livingpayment_order_ownerLv, "field 'ownerLayout'", RelativeLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    // Bound here as a plain TextView; if the layout holds a type that cannot be cast to it, the
    // lookup fails when binding.
    target.downloadPdf = Utils.findRequiredViewAsType(source, R.id.downloadPdf, "field 'downloadPdf'", TextView.class);
    target.payInfoLayout = Utils.findRequiredViewAsType(source, R.id.payInfoLayout, "field 'payInfoLayout'", LinearLayout.class);
    target.payFooterOther = Utils.findRequiredViewAsType(source, R.id.payFooterOther, "field 'payFooterOther'", LinearLayout.class);
    target.callOrderOwner = Utils.findRequiredViewAsType(source, R.id.callOrderOwner, "field 'callOrderOwner'", TextView.class);
    // Looked up only for its click; no field in the activity receives this view.
    view = Utils.findRequiredView(source, R.id.callBtn, "method 'onViewClicked'");
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivingPaymentOrderDetailActivity target = this.target;
    // Clearing target first means a second unbind throws here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.serNo = null;
    target.address = null;
    target.name = null;
    target.owner = null;
    target.recycler = null;
    target.tempOrderContainer = null;
    target.shouldpay = null;
    target.truepay = null;
    target.payway = null;
    target.invoiceTv = null;
    target.orderLayout = null;
    target.itemLivingpaymentOrderSrc = null;
    target.timeTv = null;
    target.shouldpayLayout = null;
    target.paywayLayout = null;
    target.bottomButton = null;
    target.phoneNum = null;
    target.ownerLayout = null;
    target.bottomView = null;
    target.downloadPdf = null;
    target.payInfoLayout = null;
    target.payFooterOther = null;
    target.callOrderOwner = null;

    // Removing the listeners stops the anonymous listeners, which hold a reference to target, from
    // calling into the activity after unbinding.
    phoneNumView.setOnClickListener(null);
    phoneNumView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;

    // The parent clears its own bindings last, after this class has released its fields and
    // listeners.
    super.unbind();
  }
}
