/*
 * Wires a PatrolPointsQueryFragment to its inflated layout. The constructor finds the refresh
 * layout, the list and the filter button under the given source view and stores them in the
 * fragment's fields. It also routes clicks on the search bar to goSearch. unbind clears those
 * fields and the listener, and succeeds only once per binding.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class PatrolPointsQueryFragment_ViewBinding implements Unbinder {
  private PatrolPointsQueryFragment target;

  /**
   * Kept only so unbind can detach the click listener, because the search bar has no field on the
   * fragment.
   */
  private View searchBarView;

  public PatrolPointsQueryFragment_ViewBinding(final PatrolPointsQueryFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.button_filter, "field 'filterButton'", CommonBottomButton.class);
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'goSearch'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PatrolPointsQueryFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.filterButton = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
