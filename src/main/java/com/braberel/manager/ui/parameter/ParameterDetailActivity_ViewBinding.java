/*
 * Connects ParameterDetailActivity's tab and pager fields and its click handler to views in the
 * layout, and undoes this in unbind. The single-argument constructor uses the window's decor view
 * as the root to search. Each lookup is required, so a missing id or a view of the wrong type
 * fails during binding.
 */
package com.braberel.manager.ui.parameter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;

public class ParameterDetailActivity_ViewBinding implements Unbinder {
  private ParameterDetailActivity target;

  private View toolRightTxtView;

  public ParameterDetailActivity_ViewBinding(ParameterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParameterDetailActivity_ViewBinding(final ParameterDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tabsParameter = Utils.findRequiredViewAsType(source, R.id.tabs_parameter, "field 'tabsParameter'", SlidingTabLayout.class);
    target.vpParameter = Utils.findRequiredViewAsType(source, R.id.vp_parameter, "field 'vpParameter'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tool_right_txt, "method 'onClick'");
    toolRightTxtView = view;
    // Clicks go through DebouncingOnClickListener and reach onClick with the clicked view, which
    // the activity switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ParameterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.tabsParameter = null;
    target.vpParameter = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    toolRightTxtView.setOnClickListener(null);
    toolRightTxtView = null;
  }
}
