/*
 * Binds MaintRecordActivity's list view and refresh layout by resource ID and clears both fields
 * again on unbind.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.StickyLoadMoreListView;

public class MaintRecordActivity_ViewBinding implements Unbinder {
  private MaintRecordActivity target;

  public MaintRecordActivity_ViewBinding(MaintRecordActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MaintRecordActivity_ViewBinding(MaintRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the ID is absent or the view has another
    // type.
    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lvInfo, "field 'lvInfo'", StickyLoadMoreListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaintRecordActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInfo = null;
    target.refreshLayout = null;
  }
}
