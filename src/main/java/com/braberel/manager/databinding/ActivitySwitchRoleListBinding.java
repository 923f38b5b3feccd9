/*
 * Exposes the confirm button, refresh container and list of activity_switch_role_list as typed
 * fields, together with one bindable Object variable named model. The inflate and bind factories
 * resolve the default DataBindingComponent and pass the layout id to inflateInternal or
 * ViewDataBinding.bind. setModel is left abstract. ActivitySwitchRoleListBindingImpl implements it
 * by storing mModel and scheduling a rebind, and getModel reads that same field back.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;
import com.belvabex.common.view.CommonBottomButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_switch_role_list with 3 views. Each is final and set once in the constructor.
 */
public abstract class ActivitySwitchRoleListBinding extends ViewDataBinding {

  @NonNull
  public final CommonBottomButton btnSure;

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Holds the last value given to setModel; it stays null until setModel or setVariable with the
   * model id is called.
   */
  @Bindable
  protected Object mModel;

  /**
   * The Impl passes btnSure, refreshLayout and rvList from slots 2, 3 and 1, with 0 local fields.
   */
  protected ActivitySwitchRoleListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonBottomButton btnSure, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  /**
   * Implemented in ActivitySwitchRoleListBindingImpl. There it also marks the binding dirty,
   * notifies property listeners and requests a rebind.
   */
  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySwitchRoleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySwitchRoleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_switch_role_list and returns this binding type.
    return ViewDataBinding.<ActivitySwitchRoleListBinding>inflateInternal(inflater, R.layout.activity_switch_role_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchRoleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySwitchRoleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false: root layout params stay unresolved until the view has a parent.
    return ViewDataBinding.<ActivitySwitchRoleListBinding>inflateInternal(inflater, R.layout.activity_switch_role_list, null, false, component);
  }

  public static ActivitySwitchRoleListBinding bind(@NonNull View view) {
    // For an already inflated activity_switch_role_list tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySwitchRoleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is that layout's root.
    return (ActivitySwitchRoleListBinding)bind(component, view, R.layout.activity_switch_role_list);
  }
}
