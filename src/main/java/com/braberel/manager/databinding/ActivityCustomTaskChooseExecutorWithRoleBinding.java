/*
 * Declares the typed handle for activity_custom_task_choose_executor_with_role, which exposes a
 * swipe-refresh container and a RecyclerView supplied by a concrete subclass. Callers either
 * inflate the layout or wrap an already inflated root through bind. The overloads without a
 * component argument look up the default component and fall through to the deprecated ones. Those
 * call into ViewDataBinding with this layout id and cast the result to this type.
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
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_custom_task_choose_executor_with_role with 2 views. Each is final and set once in the constructor.
 */
public abstract class ActivityCustomTaskChooseExecutorWithRoleBinding extends ViewDataBinding {

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Keeps the two views exactly as the subclass passes them, after the parent constructor records
   * the root and the observed local field count.
   */
  protected ActivityCustomTaskChooseExecutorWithRoleBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityCustomTaskChooseExecutorWithRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which is whatever DataBindingUtil.setDefaultComponent last
    // stored and can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomTaskChooseExecutorWithRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is built;
    // otherwise root only supplies LayoutParams.
    return ViewDataBinding.<ActivityCustomTaskChooseExecutorWithRoleBinding>inflateInternal(inflater, R.layout.activity_custom_task_choose_executor_with_role, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomTaskChooseExecutorWithRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomTaskChooseExecutorWithRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTaskChooseExecutorWithRoleBinding>inflateInternal(inflater, R.layout.activity_custom_task_choose_executor_with_role, null, false, component);
  }

  public static ActivityCustomTaskChooseExecutorWithRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomTaskChooseExecutorWithRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated
    // activity_custom_task_choose_executor_with_role, and the generic result is cast to this type.
    return (ActivityCustomTaskChooseExecutorWithRoleBinding)bind(component, view, R.layout.activity_custom_task_choose_executor_with_role);
  }
}
