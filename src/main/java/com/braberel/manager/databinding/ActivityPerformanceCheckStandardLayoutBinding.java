/*
 * Exposes seven views of activity_performance_check_standard_layout as public final fields
 * assigned only by the protected constructor. They are two RecyclerViews, a CommonTwoButton, a
 * ConstraintLayout, two TextViews and a plain View. A subclass finds and casts the views, then
 * passes them in. The static inflate and bind overloads create instances from a LayoutInflater or
 * from existing views, and the forms lacking a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belvabex.common.view.CommonTwoButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_performance_check_standard_layout with 7 views. Each is final and set once in the constructor.
 */
public abstract class ActivityPerformanceCheckStandardLayoutBinding extends ViewDataBinding {

  /**
   * Typed only as View, so callers get no methods here beyond those of View.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final CommonTwoButton bottomBtn;

  @NonNull
  public final ConstraintLayout clElevatorInfo;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final TextView tvElevatorInfo;

  @NonNull
  public final TextView tvElevatorLook;

  /**
   * Views follow alphabetical field order after the three base-class arguments. rvLeft and rvRight
   * share a type, as do tvElevatorInfo and tvElevatorLook, so swapping either pair would compile
   * yet bind the wrong view.
   */
  protected ActivityPerformanceCheckStandardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View bar, CommonTwoButton bottomBtn, ConstraintLayout clElevatorInfo, RecyclerView rvLeft, RecyclerView rvRight, TextView tvElevatorInfo, TextView tvElevatorLook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.bottomBtn = bottomBtn;
    this.clElevatorInfo = clElevatorInfo;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.tvElevatorInfo = tvElevatorInfo;
    this.tvElevatorLook = tvElevatorLook;
  }

  @NonNull
  public static ActivityPerformanceCheckStandardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPerformanceCheckStandardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the layout's top view; with
    // true, the tree is added to root.
    return ViewDataBinding.<ActivityPerformanceCheckStandardLayoutBinding>inflateInternal(inflater, R.layout.activity_performance_check_standard_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerformanceCheckStandardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPerformanceCheckStandardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the tree comes back detached and without
    // parent-derived layout params.
    return ViewDataBinding.<ActivityPerformanceCheckStandardLayoutBinding>inflateInternal(inflater, R.layout.activity_performance_check_standard_layout, null, false, component);
  }

  public static ActivityPerformanceCheckStandardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPerformanceCheckStandardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, picks the binding type to build, which is then cast to this
    // class.
    return (ActivityPerformanceCheckStandardLayoutBinding)bind(component, view, R.layout.activity_performance_check_standard_layout);
  }
}
