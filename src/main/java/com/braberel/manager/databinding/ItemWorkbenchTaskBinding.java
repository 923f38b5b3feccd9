/*
 * Typed access to the item_workbench_task layout: the two id'd views as final fields and the
 * WorkbenchTask shown in the row. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.item_workbench_task. Overloads without a component pass DataBindingUtil's default
 * component. setBean is abstract; the concrete binding stores the task in mBean and schedules the
 * text update.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask;

/**
 * Typed view holder for item_workbench_task with 2 views. Each is final and set once in the constructor.
 */
public abstract class ItemWorkbenchTaskBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Written only by the concrete setBean. getBean returns it unchanged, so it is null until a task
   * is set.
   */
  @Bindable
  protected WorkbenchTask mBean;

  /**
   * ivIcon and llTags come from the view array that the subclass constructor looked up.
   * _localFieldCount is the number of observable fields tracked.
   */
  protected ItemWorkbenchTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, LinearLayout llTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llTags = llTags;
  }

  public abstract void setBean(@Nullable WorkbenchTask bean);

  @Nullable
  public WorkbenchTask getBean() {
    return mBean;
  }

  @NonNull
  public static ItemWorkbenchTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemWorkbenchTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has the usual LayoutInflater meaning: when true the row is added to root; when
    // false, root only supplies layout params.
    return ViewDataBinding.<ItemWorkbenchTaskBinding>inflateInternal(inflater, R.layout.item_workbench_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorkbenchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemWorkbenchTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated with no parent and is not attached. The caller must add it to a
    // ViewGroup.
    return ViewDataBinding.<ItemWorkbenchTaskBinding>inflateInternal(inflater, R.layout.item_workbench_task, null, false, component);
  }

  public static ItemWorkbenchTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemWorkbenchTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_workbench_task; the cast relies on that layout
    // id.
    return (ItemWorkbenchTaskBinding)bind(component, view, R.layout.item_workbench_task);
  }
}
