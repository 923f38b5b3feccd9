/*
 * Declares the typed binding for item_custom_executor_with_role_layout. Each inflate overload and
 * bind factory reaches ViewDataBinding with this layout id, and the library returns the concrete
 * subclass that implements setBean. A CustomTaskExecutorBean passed to setBean is stored in mBean
 * and read back by getBean, while the subclass schedules the name update. ivChecked is exposed as
 * a public field; the shown subclass does not change it, so whatever shows the checked state is
 * the caller's job.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean;

/**
 * Typed view holder for item_custom_executor_with_role_layout with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemCustomExecutorWithRoleLayoutBinding extends ViewDataBinding {

  /**
   * Taken by the subclass from slot 1 of the mapped views and never reassigned.
   */
  @NonNull
  public final ImageView ivChecked;

  /**
   * Null until setBean runs; only the subclass assigns it.
   */
  @Bindable
  protected CustomTaskExecutorBean mBean;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the shown subclass passes
   * 0.
   */
  protected ItemCustomExecutorWithRoleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivChecked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChecked = ivChecked;
  }

  /**
   * An implementation stores the bean and asks for a rebind, so the name view changes on a later
   * pass.
   */
  public abstract void setBean(@Nullable CustomTaskExecutorBean bean);

  @Nullable
  public CustomTaskExecutorBean getBean() {
    // Returns the bean last given to setBean, or null if none.
    return mBean;
  }

  @NonNull
  public static ItemCustomExecutorWithRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCustomExecutorWithRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomExecutorWithRoleLayoutBinding>inflateInternal(inflater, R.layout.item_custom_executor_with_role_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomExecutorWithRoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root receives no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCustomExecutorWithRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomExecutorWithRoleLayoutBinding>inflateInternal(inflater, R.layout.item_custom_executor_with_role_layout, null, false, component);
  }

  public static ItemCustomExecutorWithRoleLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view from item_custom_executor_with_role_layout without inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCustomExecutorWithRoleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomExecutorWithRoleLayoutBinding)bind(component, view, R.layout.item_custom_executor_with_role_layout);
  }
}
