/*
 * Declares the task list screen's binding type: three final views, a filter button, a
 * swipe-refresh layout and a RecyclerView, assigned once by a subclass constructor. Static inflate
 * overloads create the layout and its binding through ViewDataBinding.inflateInternal, and bind
 * overloads attach to an existing view; each non-deprecated overload only supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its Object-typed twin.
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
import com.belvabex.common.view.CommonBottomButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_payment_call_task_list with 3 views. Each is final and set once in the constructor.
 */
public abstract class ActivityPaymentCallTaskListBinding extends ViewDataBinding {

  @NonNull
  public final CommonBottomButton filterBtn;

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Keeps the views exactly as passed; _localFieldCount goes to ViewDataBinding and sets how many
   * observable fields it can track.
   */
  protected ActivityPaymentCallTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonBottomButton filterBtn, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBtn = filterBtn;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityPaymentCallTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPaymentCallTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityPaymentCallTaskListBinding>inflateInternal(inflater, R.layout.activity_payment_call_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentCallTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPaymentCallTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the root view's layout attributes are not applied until
    // it is added to a container.
    return ViewDataBinding.<ActivityPaymentCallTaskListBinding>inflateInternal(inflater, R.layout.activity_payment_call_task_list, null, false, component);
  }

  public static ActivityPaymentCallTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPaymentCallTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout; the generic binding returned is cast to this
    // type.
    return (ActivityPaymentCallTaskListBinding)bind(component, view, R.layout.activity_payment_call_task_list);
  }
}
