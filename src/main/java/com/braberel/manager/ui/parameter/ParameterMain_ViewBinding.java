/*
 * Binds ParameterMain's list, refresh layout and filter button fields to views found under a given
 * root, and routes search_view clicks through a DebouncingOnClickListener to target.onClick. The
 * one-argument constructor uses the activity window's decor view as the root. unbind nulls target
 * first, so a second call throws.
 */
package com.braberel.manager.ui.parameter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.widget.LoadMoreListView;
import com.belvabex.common.view.CommonBottomButton;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class ParameterMain_ViewBinding implements Unbinder {
  private ParameterMain target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view7f090a51;

  public ParameterMain_ViewBinding(ParameterMain target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParameterMain_ViewBinding(final ParameterMain target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout, naming the field in
    // the message.
    target.lvParameter = Utils.findRequiredViewAsType(source, R.id.lv_parameter, "field 'lvParameter'", LoadMoreListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", CommonBottomButton.class);
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
    view7f090a51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ParameterMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvParameter = null;
    target.refreshLayout = null;
    target.filterBtn = null;

    view7f090a51.setOnClickListener(null);
    view7f090a51 = null;
  }
}
