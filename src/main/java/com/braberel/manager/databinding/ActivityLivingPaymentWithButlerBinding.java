/*
 * Declares the typed holder for the butler living payment list screen, exposing a bottom filter
 * button, a swipe refresh layout, a RecyclerView and a tip TextView as final fields. Callers
 * obtain it from inflate, which creates the views from
 * R.layout.activity_living_payment_with_butler, or from bind on an existing root. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * Object-typed ones, which make the library calls. ActivityLivingPaymentWithButlerBindingImpl
 * supplies the views to the protected constructor from slots 4, 2, 1 and 3 of its mapped array.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;
import com.belvabex.common.view.CommonBottomButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_living_payment_with_butler with 4 views. Each is final and set once in the constructor.
 */
public abstract class ActivityLivingPaymentWithButlerBinding extends ViewDataBinding {

  @NonNull
  public final CommonBottomButton filterBtn;

  /**
   * Typed as BaseSwipeRefreshLayout from the yutiantian package rather than an androidx refresh
   * layout, so its API is that class's.
   */
  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTip;

  protected ActivityLivingPaymentWithButlerBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonBottomButton filterBtn, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBtn = filterBtn;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityLivingPaymentWithButlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with the default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLivingPaymentWithButlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivingPaymentWithButlerBinding>inflateInternal(inflater, R.layout.activity_living_payment_with_butler, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivingPaymentWithButlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLivingPaymentWithButlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivingPaymentWithButlerBinding>inflateInternal(inflater, R.layout.activity_living_payment_with_butler, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the result is cast to this type.
   */
  public static ActivityLivingPaymentWithButlerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLivingPaymentWithButlerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLivingPaymentWithButlerBinding)bind(component, view, R.layout.activity_living_payment_with_butler);
  }
}
