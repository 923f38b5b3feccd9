/*
 * Declares the typed handle for fragment_living_payment_main, exposing its filter button,
 * RecyclerView and SwipeRefreshLayout, plus static ways to obtain one. The inflate and bind
 * overloads without a component argument fill in DataBindingUtil's default component and pass it
 * to a deprecated overload. That overload either inflates the layout through inflateInternal or
 * attaches to an existing view through ViewDataBinding.bind. FragmentLivingPaymentMainBindingImpl
 * looks the views up and passes them to the protected constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belvabex.common.view.CommonBottomButton;
import com.braberel.manager.R;

/**
 * Typed view holder for fragment_living_payment_main with 3 views. Each is final and set once in the constructor.
 */
public abstract class FragmentLivingPaymentMainBinding extends ViewDataBinding {

  @NonNull
  public final CommonBottomButton filterBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected FragmentLivingPaymentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonBottomButton filterBtn, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    // _localFieldCount goes to ViewDataBinding for its table of observed fields; the Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBtn = filterBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentLivingPaymentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLivingPaymentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class comes back; with attachToRoot true the new tree is
    // also added to root.
    return ViewDataBinding.<FragmentLivingPaymentMainBinding>inflateInternal(inflater, R.layout.fragment_living_payment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivingPaymentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLivingPaymentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the tree comes back detached for the caller to add.
    return ViewDataBinding.<FragmentLivingPaymentMainBinding>inflateInternal(inflater, R.layout.fragment_living_payment_main, null, false, component);
  }

  public static FragmentLivingPaymentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLivingPaymentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fragment_living_payment_main, since this layout id decides the
    // binding type that the result is cast to.
    return (FragmentLivingPaymentMainBinding)bind(component, view, R.layout.fragment_living_payment_main);
  }
}
