/*
 * Declares the typed view references for the performance number detail screen and the static ways
 * to obtain them. inflate builds a new view tree from R.layout.activity_performance_num_detail
 * through ViewDataBinding.inflateInternal, while bind wraps a view tree that already exists. Both
 * routes yield a concrete subclass whose constructor supplies every final field. The overloads
 * without a component argument forward to DataBindingUtil.getDefaultComponent() and then to the
 * deprecated overloads that take one.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public abstract class ActivityPerformanceNumDetailBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  @NonNull
  public final EditText etElevatorNum;

  @NonNull
  public final EditText etFaultNum;

  @NonNull
  public final EditText etMaintainNum;

  @NonNull
  public final TextView tvElevatorNumHint;

  @NonNull
  public final TextView tvFaultNumHint;

  @NonNull
  public final TextView tvMaintainNumHint;

  @NonNull
  public final CommonBottomButton tvSave;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * Views arrive in alphabetical field order, not layout order, and each is stored once in a final
   * field. _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ActivityPerformanceNumDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, EditText etElevatorNum, EditText etFaultNum,
      EditText etMaintainNum, TextView tvElevatorNumHint, TextView tvFaultNumHint,
      TextView tvMaintainNumHint, CommonBottomButton tvSave, View viewLine, View viewLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.etElevatorNum = etElevatorNum;
    this.etFaultNum = etFaultNum;
    this.etMaintainNum = etMaintainNum;
    this.tvElevatorNumHint = tvElevatorNumHint;
    this.tvFaultNumHint = tvFaultNumHint;
    this.tvMaintainNumHint = tvMaintainNumHint;
    this.tvSave = tvSave;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @NonNull
  public static ActivityPerformanceNumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not use the deprecated overload that
    // takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerformanceNumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPerformanceNumDetailBinding>inflateInternal(inflater, R.layout.activity_performance_num_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerformanceNumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflation with no parent and attachToRoot false, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerformanceNumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater applies no parent layout params to the inflated root view
    // at this point.
    return ViewDataBinding.<ActivityPerformanceNumDetailBinding>inflateInternal(inflater, R.layout.activity_performance_num_detail, null, false, component);
  }

  public static ActivityPerformanceNumDetailBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerformanceNumDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can map the existing view to this layout's binding. The
    // result is then cast to this type.
    return (ActivityPerformanceNumDetailBinding)bind(component, view, R.layout.activity_performance_num_detail);
  }
}
