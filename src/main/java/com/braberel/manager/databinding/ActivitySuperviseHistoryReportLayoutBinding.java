/*
 * Exposes the title bar, list, refresh container and two-button bar of
 * activity_supervise_history_report_layout as typed fields. The no-component inflate and bind
 * overloads pass DataBindingUtil's default component to the deprecated Object overloads. Those
 * hand the layout id to inflateInternal or ViewDataBinding.bind. The views are supplied once,
 * through the protected constructor, by ActivitySuperviseHistoryReportLayoutBindingImpl.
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
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.common.view.CommonTwoButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_supervise_history_report_layout with 4 views. Each is final and set once in the constructor.
 */
public abstract class ActivitySuperviseHistoryReportLayoutBinding extends ViewDataBinding {

  @NonNull
  public final CommonTwoButton bottomButton;

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * The Impl subclass passes these four views cast from its slots 4, 3, 1 and 2 in that order. It
   * passes 0 local fields.
   */
  protected ActivitySuperviseHistoryReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTwoButton bottomButton, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  /**
   * When attachToRoot is false, root is used only for layout params and the caller attaches the
   * view itself.
   */
  @NonNull
  public static ActivitySuperviseHistoryReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySuperviseHistoryReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_supervise_history_report_layout and returns it
    // typed as this binding.
    return ViewDataBinding.<ActivitySuperviseHistoryReportLayoutBinding>inflateInternal(inflater, R.layout.activity_supervise_history_report_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperviseHistoryReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent at all; the caller places binding.getRoot() afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySuperviseHistoryReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means the root element's layout params are not resolved until the view is added
    // to a parent.
    return ViewDataBinding.<ActivitySuperviseHistoryReportLayoutBinding>inflateInternal(inflater, R.layout.activity_supervise_history_report_layout, null, false, component);
  }

  /**
   * Use when the layout was inflated without this class, for example through setContentView with
   * the layout id.
   */
  public static ActivitySuperviseHistoryReportLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySuperviseHistoryReportLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of the report layout.
    return (ActivitySuperviseHistoryReportLayoutBinding)bind(component, view, R.layout.activity_supervise_history_report_layout);
  }
}
