/*
 * Gives typed access to the bar, the swipe-refresh container and the list of the
 * activity_check_task_list layout. Static factories create or wrap a binding for it: the inflate
 * overloads inflate the layout, and the bind overloads attach to a view that already holds it. The
 * overloads without a component use the library default and forward to the deprecated Object-typed
 * variants, which pass this layout's id to the library.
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

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

/**
 * The three view handles are final and are set once in the constructor.
 */
public abstract class ActivityCheckTaskListBinding extends ViewDataBinding {

  @NonNull
  public final View bar;

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Views are matched by position, so a subclass must pass bar, refreshLayout and rvList in this
   * order. _localFieldCount is the number of observable fields watched.
   */
  protected ActivityCheckTaskListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityCheckTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is also added to root; a null root gives it no
    // parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckTaskListBinding>inflateInternal(inflater, R.layout.activity_check_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckTaskListBinding>inflateInternal(inflater, R.layout.activity_check_task_list, null, false, component);
  }

  public static ActivityCheckTaskListBinding bind(@NonNull View view) {
    // Expects the root view of an inflated activity_check_task_list, since the lookup is keyed by
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckTaskListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding the library returns to this layout's type.
    return (ActivityCheckTaskListBinding)bind(component, view, R.layout.activity_check_task_list);
  }
}
