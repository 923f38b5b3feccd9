/*
 * Gives typed access to the title bar, the swipe-refresh container and the list of the
 * activity_current_duty_people_list layout, plus static ways to obtain a binding. The inflate
 * overloads inflate the layout, and the bind overloads wrap a view already holding it. Variants
 * without a component argument use the library's default component and forward to the deprecated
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
 * The three view fields are final and are set once in the constructor.
 */
public abstract class ActivityCurrentDutyPeopleListBinding extends ViewDataBinding {

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * A subclass must pass refreshLayout, rvList and titleBar in this order, because they are
   * matched by position. _localFieldCount counts the observable fields watched.
   */
  protected ActivityCurrentDutyPeopleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList,
      CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCurrentDutyPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means no parent layout params. attachToRoot true also adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrentDutyPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentDutyPeopleListBinding>inflateInternal(inflater, R.layout.activity_current_duty_people_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurrentDutyPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must place getRoot() in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrentDutyPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentDutyPeopleListBinding>inflateInternal(inflater, R.layout.activity_current_duty_people_list, null, false, component);
  }

  public static ActivityCurrentDutyPeopleListBinding bind(@NonNull View view) {
    // View must be the root of an inflated activity_current_duty_people_list, because the lookup
    // uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCurrentDutyPeopleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding the library returns to this layout's type.
    return (ActivityCurrentDutyPeopleListBinding)bind(component, view, R.layout.activity_current_duty_people_list);
  }
}
