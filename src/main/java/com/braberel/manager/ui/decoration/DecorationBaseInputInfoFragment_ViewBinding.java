/*
 * Binds the info fragment's fields and click handler to its inflated view. The constructor looks
 * up each id in source and assigns the typed view to target. For the four clickable rows it also
 * installs a debouncing listener that forwards to target.onClick, and it keeps those views so
 * unbind can detach their listeners. unbind clears every field and listener and can succeed only
 * once.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.NumberEditText;
import com.belvabex.common.view.CommonBottomButton;

public class DecorationBaseInputInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private DecorationBaseInputInfoFragment target;

  /**
   * These four views are kept only so unbind can remove the listeners set on them.
   */
  private View startDateView;

  private View endDateView;

  private View serviceCenterView;

  private View bySelfView;

  public DecorationBaseInputInfoFragment_ViewBinding(DecorationBaseInputInfoFragment target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup throw, naming the field in the
    // given description.
    target.ntAddress = Utils.findRequiredViewAsType(source, R.id.nt_address, "field 'ntAddress'", NormalTextItemLayout.class);
    View view;
    // The view is fetched once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.nt_start_date, "field 'ntStartDate' and method 'onClick'");
    target.ntStartDate = Utils.castView(view, R.id.nt_start_date, "field 'ntStartDate'", NormalTextItemLayout.class);
    startDateView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it forwards the event to the
    // fragment's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nt_end_date, "field 'ntEndDate' and method 'onClick'");
    target.ntEndDate = Utils.castView(view, R.id.nt_end_date, "field 'ntEndDate'", NormalTextItemLayout.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_center, "field 'tvServiceCenter' and method 'onClick'");
    target.tvServiceCenter = Utils.castView(view, R.id.tv_service_center, "field 'tvServiceCenter'", TextView.class);
    serviceCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_self, "field 'tvBySelf' and method 'onClick'");
    target.tvBySelf = Utils.castView(view, R.id.tv_by_self, "field 'tvBySelf'", TextView.class);
    bySelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.etPickupCharges = Utils.findRequiredViewAsType(source, R.id.et_pickup_charges, "field 'etPickupCharges'", NumberEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", CommonBottomButton.class);
    target.rlClearFee = Utils.findRequiredViewAsType(source, R.id.rl_clear_fee, "field 'rlClearFee'", RelativeLayout.class);
    target.rlDepositAmount = Utils.findRequiredViewAsType(source, R.id.rl_deposit_amount, "field 'rlDepositAmount'", RelativeLayout.class);
    target.rlDepositRefund = Utils.findRequiredViewAsType(source, R.id.rl_deposit_refund, "field 'rlDepositRefund'", RelativeLayout.class);
    target.etDepositAmount = Utils.findRequiredViewAsType(source, R.id.et_deposit_amount, "field 'etDepositAmount'", NumberEditText.class);
    // Bound as a plain View because the fragment only toggles its visibility.
    target.lineBeforeDepositRefund = Utils.findRequiredView(source, R.id.line_before_deposit_refund, "field 'lineBeforeDepositRefund'");
  }

  @Override
  public void unbind() {
    DecorationBaseInputInfoFragment target = this.target;
    // A second unbind on the same binding throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntAddress = null;
    target.ntStartDate = null;
    target.ntEndDate = null;
    target.tvServiceCenter = null;
    target.tvBySelf = null;
    target.rlType = null;
    target.etPickupCharges = null;
    target.btnNext = null;
    target.rlClearFee = null;
    target.rlDepositAmount = null;
    target.rlDepositRefund = null;
    target.etDepositAmount = null;
    target.lineBeforeDepositRefund = null;

    // Removing the listeners drops their references to the target, so the fragment is not held
    // through its old views.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    serviceCenterView.setOnClickListener(null);
    serviceCenterView = null;
    bySelfView.setOnClickListener(null);
    bySelfView = null;
  }
}
