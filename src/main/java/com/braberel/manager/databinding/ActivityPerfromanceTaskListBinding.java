/*
 * Declares the binding type for the task list layout, exposing its bar view, filter button, swipe
 * refresh layout and RecyclerView as public final fields assigned once in the constructor. The
 * static inflate methods inflate R.layout.activity_perfromance_task_list through
 * ViewDataBinding.inflateInternal, and the bind methods wrap an already inflated view. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityPerfromanceTaskListBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  @NonNull
  public final CommonBottomButton btnFilter;

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the four
   * views are stored as given, in parameter order.
   */
  protected ActivityPerfromanceTaskListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, CommonBottomButton btnFilter,
      BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.btnFilter = btnFilter;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  /**
   * Uses the default binding component and attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPerfromanceTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerfromanceTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPerfromanceTaskListBinding>inflateInternal(inflater, R.layout.activity_perfromance_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerfromanceTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ActivityPerfromanceTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPerfromanceTaskListBinding>inflateInternal(inflater, R.layout.activity_perfromance_task_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityPerfromanceTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerfromanceTaskListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returned a binding created for this layout resource.
    return (ActivityPerfromanceTaskListBinding)bind(component, view, R.layout.activity_perfromance_task_list);
  }
}
