/*
 * Binds the activity's refresh layout and recycler view by id from a root view, on top of whatever
 * the parent binding class binds. unbind() clears them again.
 */
package com.braberel.manager.ui.businessorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class BusinessOrderFlowActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private BusinessOrderFlowActivity target;

  public BusinessOrderFlowActivity_ViewBinding(BusinessOrderFlowActivity target) {
    // Constructor for binding an activity directly, which uses its window's decor view as the root
    // for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessOrderFlowActivity_ViewBinding(BusinessOrderFlowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessOrderFlowActivity target = this.target;
    // unbind() may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // The parent's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
