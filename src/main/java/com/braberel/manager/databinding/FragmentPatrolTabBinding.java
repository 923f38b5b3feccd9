/*
 * Gives typed access to three views of the fragment_patrol_tab layout: a filter button, a list and
 * a swipe-refresh container. The root view, a LinearLayout in FragmentPatrolTabBindingImpl, has no
 * field here and is reached through getRoot(). Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_patrol_tab. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public abstract class FragmentPatrolTabBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomButton buttonFilter;

  @NonNull
  public final RecyclerView lvPatrol;

  /**
   * This refresh container comes from the yutiantian library rather than androidx, and it sits
   * below the root instead of being the root.
   */
  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  /**
   * Only subclasses can call this. The three views arrive already cast from the looked-up slots,
   * and these assignments are the only place they are set.
   */
  protected FragmentPatrolTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBottomButton buttonFilter, RecyclerView lvPatrol,
      BaseSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFilter = buttonFilter;
    this.lvPatrol = lvPatrol;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentPatrolTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form, substituting the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPatrolTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. Otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentPatrolTabBinding>inflateInternal(inflater, R.layout.fragment_patrol_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPatrolTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPatrolTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root LinearLayout gets no container layout parameters
    // until it is attached.
    return ViewDataBinding.<FragmentPatrolTabBinding>inflateInternal(inflater, R.layout.fragment_patrol_tab, null, false, component);
  }

  @NonNull
  public static FragmentPatrolTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPatrolTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from fragment_patrol_tab.
    return (FragmentPatrolTabBinding)bind(component, view, R.layout.fragment_patrol_tab);
  }
}
