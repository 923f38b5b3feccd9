/*
 * Connects VisitationByIdCardActivity's view fields to its layout and routes taps on the
 * re-check-in view to onViewClicked through a debouncing listener. The base binding runs first.
 * unbind clears the fields, detaches the listener and then calls the base unbind, and a second
 * unbind throws.
 */
package com.braberel.manager.ui.checkin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class VisitationByIdCardActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private VisitationByIdCardActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is already nulled.
   */
  private View tvReCheckInView;

  public VisitationByIdCardActivity_ViewBinding(VisitationByIdCardActivity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VisitationByIdCardActivity_ViewBinding(VisitationByIdCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so layout changes must keep these ids and types.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_re_check_in, "field 'tvReCheckIn' and method 'onViewClicked'");
    target.tvReCheckIn = Utils.castView(view, R.id.tv_re_check_in, "field 'tvReCheckIn'", TextView.class);
    tvReCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VisitationByIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvReCheckIn = null;
    target.rvList = null;
    target.refreshLayout = null;

    tvReCheckInView.setOnClickListener(null);
    tvReCheckInView = null;

    super.unbind();
  }
}
