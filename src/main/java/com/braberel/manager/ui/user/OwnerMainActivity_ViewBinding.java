/*
 * Butter Knife view binding for OwnerMainActivity. The constructor looks up the list, refresh
 * layout and filter button in the source view, assigns them to the activity's fields, and wires
 * the search bar click to onSearch. unbind clears all of these and may run only once per binding.
 */
package com.braberel.manager.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class OwnerMainActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private OwnerMainActivity target;

  private View searchBarView;

  /**
   * Without a source view, it binds against the window's decor view, so the layout must already be
   * set.
   */
  public OwnerMainActivity_ViewBinding(OwnerMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnerMainActivity_ViewBinding(final OwnerMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", CommonBottomButton.class);
    searchBarView = Utils.findRequiredView(source, R.id.search_bar, "method 'onSearch'");
    // A DebouncingOnClickListener drops rapid repeat taps, so one burst calls onSearch once.
    searchBarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    OwnerMainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.filterBtn = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;

    super.unbind();
  }
}
