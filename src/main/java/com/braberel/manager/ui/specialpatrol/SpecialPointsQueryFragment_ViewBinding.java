/*
 * Connects the query fragment to its layout: finds its three views by id, assigns them to the
 * fragment's fields, and routes search-bar clicks to goSearch. unbind reverses this, nulling the
 * fields and removing the click listener.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class SpecialPointsQueryFragment_ViewBinding implements Unbinder {
  private SpecialPointsQueryFragment target;

  /**
   * Held so that unbind can detach the click listener it set.
   */
  private View searchBarView;

  public SpecialPointsQueryFragment_ViewBinding(final SpecialPointsQueryFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_patrol_points, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_patrol_points, "field 'recyclerView'", RecyclerView.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.button_patrol_points, "field 'filterButton'", CommonBottomButton.class);
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'goSearch'");
    searchBarView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the search
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialPointsQueryFragment target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.filterButton = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
