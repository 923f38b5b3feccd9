/*
 * Gives typed access to the clItem ConstraintLayout of item_performance_first_standard and holds
 * one PerformanceFirstStandardBean for a concrete subclass to display. The static inflate and bind
 * factories create instances from the layout id, a subclass constructor stores the found view, and
 * setBean in that subclass writes mBean and schedules the views' update. getBean reads the field
 * back and is null until the first setBean.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.performance.bean.PerformanceFirstStandardBean;

/**
 * Typed view holder for item_performance_first_standard with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemPerformanceFirstStandardBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clItem;

  @Bindable
  protected PerformanceFirstStandardBean mBean;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ItemPerformanceFirstStandardBindingImpl passes 0.
   */
  protected ItemPerformanceFirstStandardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
  }

  public abstract void setBean(@Nullable PerformanceFirstStandardBean bean);

  @Nullable
  public PerformanceFirstStandardBean getBean() {
    return mBean;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, the parent only supplies
   * layout params.
   */
  @NonNull
  public static ItemPerformanceFirstStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPerformanceFirstStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceFirstStandardBinding>inflateInternal(inflater, R.layout.item_performance_first_standard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPerformanceFirstStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until it is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPerformanceFirstStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceFirstStandardBinding>inflateInternal(inflater, R.layout.item_performance_first_standard, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemPerformanceFirstStandardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPerformanceFirstStandardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPerformanceFirstStandardBinding)bind(component, view, R.layout.item_performance_first_standard);
  }
}
