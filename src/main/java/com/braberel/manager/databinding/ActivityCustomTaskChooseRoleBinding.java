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

/**
 * Typed view holder for activity_custom_task_choose_role with 1 view. Each is final and set once in the constructor.
 */
public abstract class ActivityCustomTaskChooseRoleBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvList;

  protected ActivityCustomTaskChooseRoleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityCustomTaskChooseRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomTaskChooseRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTaskChooseRoleBinding>inflateInternal(inflater, R.layout.activity_custom_task_choose_role, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomTaskChooseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomTaskChooseRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTaskChooseRoleBinding>inflateInternal(inflater, R.layout.activity_custom_task_choose_role, null, false, component);
  }

  public static ActivityCustomTaskChooseRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomTaskChooseRoleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomTaskChooseRoleBinding)bind(component, view, R.layout.activity_custom_task_choose_role);
  }
}
