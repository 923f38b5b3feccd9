/*
 * Declares the binding type for the standard detail layout, holding its bar view, RecyclerView
 * list and bottom button as public final fields set once by the constructor. The static inflate
 * methods inflate R.layout.activity_performance_standard_detail_layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap an already inflated view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import com.belvabex.common.view.CommonBottomButton;

public abstract class ActivityPerformanceStandardDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonBottomButton tvSave;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ActivityPerformanceStandardDetailLayoutBindingImpl passes 0.
   */
  protected ActivityPerformanceStandardDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, RecyclerView rvList, CommonBottomButton tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.rvList = rvList;
    this.tvSave = tvSave;
  }

  /**
   * Uses the default binding component and attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPerformanceStandardDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerformanceStandardDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPerformanceStandardDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_performance_standard_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerformanceStandardDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ActivityPerformanceStandardDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPerformanceStandardDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_performance_standard_detail_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityPerformanceStandardDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerformanceStandardDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returned a binding created for this layout resource.
    return (ActivityPerformanceStandardDetailLayoutBinding)bind(component, view, R.layout.activity_performance_standard_detail_layout);
  }
}
