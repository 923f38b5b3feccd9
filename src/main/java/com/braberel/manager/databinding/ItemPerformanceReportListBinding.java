/*
 * Holds typed references to the views of the item_performance_report_list layout, along with the
 * PerformanceReportBean shown in them. Callers get an instance from one of the static inflate or
 * bind methods, which ask the data binding library for the concrete binding of that layout id.
 * They then hand a bean to setBean. The subclass copies the bean's strings into the non-hint
 * TextViews on its next binding pass; the hint views are only looked up by id.
 */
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
import com.braberel.manager.ui.performance.bean.PerformanceReportBean;

public abstract class ItemPerformanceReportListBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor, from the slot array the subclass
   * maps out of the inflated layout.
   */
  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvCommunityNameHint;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodHint;

  @NonNull
  public final TextView tvReportTime;

  @NonNull
  public final TextView tvReportTimeHint;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreHint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvSupplierNameHint;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Holds the last bean passed to setBean and is null until then; the subclass reads it in
   * executeBindings, and a null bean gives every bound TextView null text.
   */
  @Bindable
  protected PerformanceReportBean mBean;

  /**
   * _localFieldCount is the number of observable fields watched for changes; the subclass passes
   * 0.
   */
  protected ItemPerformanceReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCommunityName, TextView tvCommunityNameHint, TextView tvPeriod,
      TextView tvPeriodHint, TextView tvReportTime, TextView tvReportTimeHint, TextView tvScore,
      TextView tvScoreHint, TextView tvStatus, TextView tvSupplierName,
      TextView tvSupplierNameHint, TextView tvTaskName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommunityName = tvCommunityName;
    this.tvCommunityNameHint = tvCommunityNameHint;
    this.tvPeriod = tvPeriod;
    this.tvPeriodHint = tvPeriodHint;
    this.tvReportTime = tvReportTime;
    this.tvReportTimeHint = tvReportTimeHint;
    this.tvScore = tvScore;
    this.tvScoreHint = tvScoreHint;
    this.tvStatus = tvStatus;
    this.tvSupplierName = tvSupplierName;
    this.tvSupplierNameHint = tvSupplierNameHint;
    this.tvTaskName = tvTaskName;
  }

  /**
   * Implementations store the bean, mark it dirty and schedule a rebind rather than updating the
   * views at once.
   */
  public abstract void setBean(@Nullable PerformanceReportBean bean);

  @Nullable
  public PerformanceReportBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPerformanceReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the layout params come from the parent
    // without adding the view, which is the usual case for list items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPerformanceReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceReportListBinding>inflateInternal(inflater, R.layout.item_performance_report_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPerformanceReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPerformanceReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceReportListBinding>inflateInternal(inflater, R.layout.item_performance_report_list, null, false, component);
  }

  public static ItemPerformanceReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPerformanceReportListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_performance_report_list layout; the library returns a
    // ViewDataBinding for that layout id, which is cast to this type.
    return (ItemPerformanceReportListBinding)bind(component, view, R.layout.item_performance_report_list);
  }
}
