/*
 * Connects VisitorMainActivity's view fields to required views found under a source view, and
 * nulls those fields again when the bindings are cleared.
 */
package com.braberel.manager.ui.visit;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.belvabex.common.view.CommonBottomButton;

public class VisitorMainActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private VisitorMainActivity target;

  public VisitorMainActivity_ViewBinding(VisitorMainActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorMainActivity_ViewBinding(VisitorMainActivity target, View source) {
    // The base-class bindings are set up before this class's own fields.
    super(target, source);

    this.target = target;

    target.layoutSearchParent = Utils.findRequiredViewAsType(source, R.id.layout_search_parent, "field 'layoutSearchParent'", ConditionInputView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filterButton, "field 'filterBtn'", CommonBottomButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // findRequiredViewAsType fails instead of assigning null when the id is missing or the view's
    // type does not match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.activityVisitorMain = Utils.findRequiredViewAsType(source, R.id.activity_visitor_main, "field 'activityVisitorMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VisitorMainActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSearchParent = null;
    target.filterBtn = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.activityVisitorMain = null;

    // The activity's own fields are cleared before the base-class bindings are released.
    super.unbind();
  }
}
