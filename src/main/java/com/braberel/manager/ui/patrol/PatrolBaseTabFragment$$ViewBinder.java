/*
 * Binds PatrolBaseTabFragment's views for ButterKnife. bind looks up the required list and refresh
 * views by id, casts them into the fragment's fields, and wires the filter view's click to
 * target.filter(). unbind clears both fields.
 */
package com.braberel.manager.ui.patrol;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class PatrolBaseTabFragment$$ViewBinder<T extends PatrolBaseTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.lvPatrol = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_patrol, "field 'lvPatrol'"), R.id.lv_patrol, "field 'lvPatrol'");
    target.refreshLayout = (BaseSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view = (View) finder.findRequiredView(source, R.id.filter, "method 'filter'");
    // DebouncingOnClickListener drops rapid repeat taps, so one double tap does not open the
    // filter dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are released here; the click listener set in bind stays on the
    // filter view.
    target.lvPatrol = null;
    target.refreshLayout = null;
  }
}
