/*
 * Gives typed fields for the add-issue and complete buttons, the two-button bar, the centre
 * container, the pull-to-refresh layout, the list and the title bar of activity_check_issue_list,
 * with static inflate and bind entry points. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). They then call the Object-component overloads, which pass
 * R.layout.activity_check_issue_list to ViewDataBinding.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.common.view.CommonTwoButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_check_issue_list with 7 views. Each is final and set once in the constructor.
 */
public abstract class ActivityCheckIssueListBinding extends ViewDataBinding {

  @NonNull
  public final Button btnCenterAddIssue;

  @NonNull
  public final Button btnCenterComplete;

  @NonNull
  public final CommonTwoButton clBottom;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Parameters are in alphabetical field order, not layout order, so each view has to go to its
   * matching parameter.
   */
  protected ActivityCheckIssueListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCenterAddIssue, Button btnCenterComplete, CommonTwoButton clBottom, ConstraintLayout clCenter, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCenterAddIssue = btnCenterAddIssue;
    this.btnCenterComplete = btnCenterComplete;
    this.clBottom = clBottom;
    this.clCenter = clCenter;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCheckIssueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A given root supplies layout params to the inflated view; it only becomes its parent if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckIssueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_check_issue_list and returns the binding for it.
    return ViewDataBinding.<ActivityCheckIssueListBinding>inflateInternal(inflater, R.layout.activity_check_issue_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckIssueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, matching the null root and false attach passed below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckIssueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attachToRoot, so the result is detached and has no parent layout params.
    return ViewDataBinding.<ActivityCheckIssueListBinding>inflateInternal(inflater, R.layout.activity_check_issue_list, null, false, component);
  }

  public static ActivityCheckIssueListBinding bind(@NonNull View view) {
    // For a view already inflated from activity_check_issue_list; the default component fills the
    // missing argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckIssueListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id asked for is activity_check_issue_list.
    return (ActivityCheckIssueListBinding)bind(component, view, R.layout.activity_check_issue_list);
  }
}
