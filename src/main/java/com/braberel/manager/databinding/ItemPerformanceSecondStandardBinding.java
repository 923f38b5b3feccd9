/*
 * Holds typed references to the root ConstraintLayout, a TextView and an ImageView of the
 * item_performance_second_standard layout, plus the PerformanceSecondStandardBean they display.
 * The static inflate and bind methods create an instance for that layout id. setBean then lets the
 * subclass write the bean's content into tvName on its next binding pass.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.ui.performance.bean.PerformanceSecondStandardBean;

public abstract class ItemPerformanceSecondStandardBinding extends ViewDataBinding {
  /**
   * clItem is the layout's root view itself, not a child inside it.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as an ImageView; the subclass only looks it up by id and never sets it.
   */
  @NonNull
  public final ImageView tvStatus;

  /**
   * Null until setBean is called; a null bean leaves tvName with null text.
   */
  @Bindable
  protected PerformanceSecondStandardBean mBean;

  /**
   * _localFieldCount counts the observable fields watched for changes; the subclass passes 0.
   */
  protected ItemPerformanceSecondStandardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, TextView tvName, ImageView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  public abstract void setBean(@Nullable PerformanceSecondStandardBean bean);

  @Nullable
  public PerformanceSecondStandardBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPerformanceSecondStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil holds as the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPerformanceSecondStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceSecondStandardBinding>inflateInternal(inflater, R.layout.item_performance_second_standard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPerformanceSecondStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPerformanceSecondStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceSecondStandardBinding>inflateInternal(inflater, R.layout.item_performance_second_standard, null, false, component);
  }

  public static ItemPerformanceSecondStandardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPerformanceSecondStandardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_performance_second_standard layout; the result is cast
    // to this type.
    return (ItemPerformanceSecondStandardBinding)bind(component, view, R.layout.item_performance_second_standard);
  }
}
