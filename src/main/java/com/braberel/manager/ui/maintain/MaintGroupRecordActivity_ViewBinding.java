/*
 * Binds the record activity's list and refresh layout to its fields and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity window's decor view,
 * and both lookups require the view to exist.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.StickyLoadMoreListView;

public class MaintGroupRecordActivity_ViewBinding implements Unbinder {
  private MaintGroupRecordActivity target;

  public MaintGroupRecordActivity_ViewBinding(MaintGroupRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintGroupRecordActivity_ViewBinding(MaintGroupRecordActivity target, View source) {
    this.target = target;

    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lv_maint_record, "field 'lvInfo'", StickyLoadMoreListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaintGroupRecordActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInfo = null;
    target.refreshLayout = null;
  }
}
