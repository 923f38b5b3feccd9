/*
 * Binds the detail activity's view fields to views found by id under a root view, and routes taps
 * on the two dial views to onClickView; unbind clears the same fields and listeners. Every lookup
 * is required, so a missing id or a wrong view type fails at bind time with a message naming the
 * field. The superclass binds its own fields before this class binds its fields, and is unbound
 * after this class has cleared them.
 */
package com.braberel.manager.ui.visit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class VisitorInquiryDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private VisitorInquiryDetailActivity target;

  private View dialVisitorClickView;

  private View dialOwnerClickView;

  /**
   * The window's decor view serves as the root, so every id is searched across the whole activity
   * layout.
   */
  public VisitorInquiryDetailActivity_ViewBinding(VisitorInquiryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInquiryDetailActivity_ViewBinding(final VisitorInquiryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.visitorNameView = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'visitorNameView'", TextView.class);
    target.visitPurposeView = Utils.findRequiredViewAsType(source, R.id.tv_visit_purpose, "field 'visitPurposeView'", TextView.class);
    // The dial view is also kept in its own field so unbind can remove its listener after the
    // target's field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_dial_visitor, "field 'dialVisitorView' and method 'onClickView'");
    target.dialVisitorView = Utils.castView(view, R.id.tv_dial_visitor, "field 'dialVisitorView'", TextView.class);
    dialVisitorClickView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start two
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.visitorIdView = Utils.findRequiredViewAsType(source, R.id.tv_visitor_id, "field 'visitorIdView'", TextView.class);
    target.visitorRemarkView = Utils.findRequiredViewAsType(source, R.id.tv_visitor_remark, "field 'visitorRemarkView'", TextView.class);
    target.visitorDivider2 = Utils.findRequiredView(source, R.id.visitor_divider2, "field 'visitorDivider2'");
    target.plateNumbersLayout = Utils.findRequiredViewAsType(source, R.id.ll_plate_numbers, "field 'plateNumbersLayout'", LinearLayout.class);
    target.visitorInTimeView = Utils.findRequiredViewAsType(source, R.id.tv_visitor_in_time, "field 'visitorInTimeView'", TextView.class);
    target.visitorOutTimeView = Utils.findRequiredViewAsType(source, R.id.tv_visitor_out_time, "field 'visitorOutTimeView'", TextView.class);
    target.ownerNameView = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'ownerNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dial_owner, "field 'dialOwnerView' and method 'onClickView'");
    target.dialOwnerView = Utils.castView(view, R.id.tv_dial_owner, "field 'dialOwnerView'", TextView.class);
    dialOwnerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ownerAddressView = Utils.findRequiredViewAsType(source, R.id.tv_owner_address, "field 'ownerAddressView'", TextView.class);
    target.ownerSectionLayout = Utils.findRequiredViewAsType(source, R.id.ll_owner_section, "field 'ownerSectionLayout'", LinearLayout.class);
    target.visitorLeaveButton = Utils.findRequiredViewAsType(source, R.id.button_visitor_leave, "field 'visitorLeaveButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    VisitorInquiryDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the activity's own null checks on refreshLayout skip any late
    // refresh.
    target.refreshLayout = null;
    target.visitorNameView = null;
    target.visitPurposeView = null;
    target.dialVisitorView = null;
    target.visitorIdView = null;
    target.visitorRemarkView = null;
    target.visitorDivider2 = null;
    target.plateNumbersLayout = null;
    target.visitorInTimeView = null;
    target.visitorOutTimeView = null;
    target.ownerNameView = null;
    target.dialOwnerView = null;
    target.ownerAddressView = null;
    target.ownerSectionLayout = null;
    target.visitorLeaveButton = null;

    // The click listeners are detached so the views no longer hold references back to the
    // activity.
    dialVisitorClickView.setOnClickListener(null);
    dialVisitorClickView = null;
    dialOwnerClickView.setOnClickListener(null);
    dialOwnerClickView = null;

    // The superclass is unbound last, after this class has cleared its fields.
    super.unbind();
  }
}
