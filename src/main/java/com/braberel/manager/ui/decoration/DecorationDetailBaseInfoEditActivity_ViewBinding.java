/*
 * Connects DecorationDetailBaseInfoEditActivity to its layout. It looks up each annotated view by
 * id, casts it and stores it in the activity's field, and attaches listeners that send clicks on
 * the two mode options to changeModeClick. unbind undoes all of this once.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.NumberEditText;
import com.belvabex.common.view.CommonBottomButton;

public class DecorationDetailBaseInfoEditActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private DecorationDetailBaseInfoEditActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewTvServiceCenter;
  private View viewTvBySelf;

  public DecorationDetailBaseInfoEditActivity_ViewBinding(
      DecorationDetailBaseInfoEditActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DecorationDetailBaseInfoEditActivity_ViewBinding(
      final DecorationDetailBaseInfoEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.ntStartDate = Utils.findRequiredViewAsType(source, R.id.nt_start_date, "field 'ntStartDate'", NormalTextItemLayout.class);
    target.ntEndDate = Utils.findRequiredViewAsType(source, R.id.nt_end_date, "field 'ntEndDate'", NormalTextItemLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_service_center, "field 'tvServiceCenter' and method 'changeModeClick'");
    target.tvServiceCenter = Utils.castView(view, R.id.tv_service_center, "field 'tvServiceCenter'", TextView.class);
    viewTvServiceCenter = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, then calls changeModeClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeModeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_self, "field 'tvBySelf' and method 'changeModeClick'");
    target.tvBySelf = Utils.castView(view, R.id.tv_by_self, "field 'tvBySelf'", TextView.class);
    viewTvBySelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeModeClick(clicked);
      }
    });
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.etPickupCharges = Utils.findRequiredViewAsType(source, R.id.et_pickup_charges, "field 'etPickupCharges'", NumberEditText.class);
    target.rlClearFee = Utils.findRequiredViewAsType(source, R.id.rl_clear_fee, "field 'rlClearFee'", RelativeLayout.class);
    target.rlDepositAmount = Utils.findRequiredViewAsType(source, R.id.rl_deposit_amount, "field 'rlDepositAmount'", RelativeLayout.class);
    target.etDepositRefund = Utils.findRequiredViewAsType(source, R.id.et_deposit_refund, "field 'etDepositRefund'", NumberEditText.class);
    // Stored as a plain View, so no type check is made.
    target.lineBeforeDepositAmount = Utils.findRequiredView(source, R.id.line_before_deposit_amount, "field 'lineBeforeDepositAmount'");
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    DecorationDetailBaseInfoEditActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntStartDate = null;
    target.ntEndDate = null;
    target.tvServiceCenter = null;
    target.tvBySelf = null;
    target.rlType = null;
    target.etPickupCharges = null;
    target.rlClearFee = null;
    target.rlDepositAmount = null;
    target.etDepositRefund = null;
    target.lineBeforeDepositAmount = null;
    target.tvSave = null;

    // Detaching the listeners stops these views from keeping a reference to the activity.
    viewTvServiceCenter.setOnClickListener(null);
    viewTvServiceCenter = null;
    viewTvBySelf.setOnClickListener(null);
    viewTvBySelf = null;

    // Lets the base class clear the title and load-view bindings it set up.
    super.unbind();
  }
}
