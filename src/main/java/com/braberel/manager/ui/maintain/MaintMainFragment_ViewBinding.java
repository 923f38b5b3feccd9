/*
 * Fills MaintMainFragment's three bound views by looking up each id in the given view, and fails
 * at once if a view is missing or has the wrong type. unbind() nulls those fields and the stored
 * target.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class MaintMainFragment_ViewBinding implements Unbinder {
  private MaintMainFragment target;

  public MaintMainFragment_ViewBinding(MaintMainFragment target, View source) {
    this.target = target;

    target.rvMaint = Utils.findRequiredViewAsType(source, R.id.rv_maint, "field 'rvMaint'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    MaintMainFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaint = null;
    target.refreshLayout = null;
    target.filterBtn = null;
  }
}
