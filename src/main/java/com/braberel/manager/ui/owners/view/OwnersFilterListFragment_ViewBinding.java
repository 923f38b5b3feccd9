/*
 * Butter Knife binding that sets the refresh layout and filter button on the fragment, after the
 * parent binding has set its own views.
 */
package com.braberel.manager.ui.owners.view;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class OwnersFilterListFragment_ViewBinding extends OwnersListFragment_ViewBinding {
  private OwnersFilterListFragment target;

  /**
   * findRequiredViewAsType throws if the layout lacks the id or the view has a different type, so
   * the layout from getLayoutResId must contain both views.
   */
  public OwnersFilterListFragment_ViewBinding(OwnersFilterListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws; this class's fields are cleared before super.unbind clears the
    // inherited ones.
    OwnersFilterListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.filterBtn = null;

    super.unbind();
  }
}
