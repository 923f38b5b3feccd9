/*
 * Binds InspectionListFragment's view fields to views in an inflated layout and clears them again
 * on unbind.
 */
package com.braberel.manager.ui.inspection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class InspectionListFragment_ViewBinding implements Unbinder {
  private InspectionListFragment target;

  public InspectionListFragment_ViewBinding(InspectionListFragment target, View source) {
    this.target = target;

    // Each view lookup is required. Butter Knife throws if the id is missing from the layout or
    // the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.bt_filter, "field 'filterButton'", CommonBottomButton.class);
    target.topNumView = Utils.findRequiredViewAsType(source, R.id.ll_top_num, "field 'topNumView'", LinearLayout.class);
    target.toInspectedNumView = Utils.findRequiredViewAsType(source, R.id.to_inspected_num, "field 'toInspectedNumView'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectionListFragment target = this.target;
    // A second unbind call fails with this exception because the target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.filterButton = null;
    target.topNumView = null;
    target.toInspectedNumView = null;
  }
}
