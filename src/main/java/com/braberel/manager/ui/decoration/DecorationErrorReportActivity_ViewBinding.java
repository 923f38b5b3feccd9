/*
 * Binds the error report screen's list and refresh layout on top of the base title binding, and
 * clears them on unbind before handing off to the base unbind.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationErrorReportActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private DecorationErrorReportActivity target;

  public DecorationErrorReportActivity_ViewBinding(DecorationErrorReportActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DecorationErrorReportActivity_ViewBinding(DecorationErrorReportActivity target,
      View source) {
    // The base binding runs first, so the title views are bound before these fields.
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DecorationErrorReportActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;

    // The base unbind runs last, after this class's fields have been cleared.
    super.unbind();
  }
}
