package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;

/**
 * Typed view holder for item_performance_task_list with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemPerformanceTaskListBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected Object mBean;

  protected ItemPerformanceTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
  }

  public abstract void setBean(@Nullable Object bean);

  @Nullable
  public Object getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPerformanceTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPerformanceTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceTaskListBinding>inflateInternal(inflater, R.layout.item_performance_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPerformanceTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPerformanceTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceTaskListBinding>inflateInternal(inflater, R.layout.item_performance_task_list, null, false, component);
  }

  public static ItemPerformanceTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPerformanceTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPerformanceTaskListBinding)bind(component, view, R.layout.item_performance_task_list);
  }
}
