/*
 * Gives typed access to the title bar, the swipe-refresh container and the list of the
 * activity_current_patrol_people_list layout, along with static ways to obtain a binding. The
 * inflate overloads inflate the layout, and the bind overloads wrap a view that already holds it.
 * Variants without a component argument use the library default and forward to the deprecated
 * Object-typed variants, which pass this layout's id to the library.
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
import com.belvabex.common.view.CommonTitleBar;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

/**
 * All three view handles are final and are set once by the constructor.
 */
public abstract class ActivityCurrentPatrolPeopleListBinding extends ViewDataBinding {

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * The views are taken by position, so a subclass must pass refreshLayout, rvList and titleBar in
   * this order. _localFieldCount is the number of observable fields the binding watches.
   */
  protected ActivityCurrentPatrolPeopleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList,
      CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCurrentPatrolPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root gives the view no parent layout params. When attachToRoot is true, the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrentPatrolPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding class that comes back.
    return ViewDataBinding.<ActivityCurrentPatrolPeopleListBinding>inflateInternal(inflater, R.layout.activity_current_patrol_people_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurrentPatrolPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrentPatrolPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentPatrolPeopleListBinding>inflateInternal(inflater, R.layout.activity_current_patrol_people_list, null, false, component);
  }

  public static ActivityCurrentPatrolPeopleListBinding bind(@NonNull View view) {
    // View must be the root of an inflated activity_current_patrol_people_list, since the lookup
    // is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCurrentPatrolPeopleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding the library returns to this layout's type.
    return (ActivityCurrentPatrolPeopleListBinding)bind(component, view, R.layout.activity_current_patrol_people_list);
  }
}
