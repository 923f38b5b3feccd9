/*
 * Gives typed access to the fragment_payment_call_manager layout's bottom button, swipe-refresh
 * container and list. The root, a ConstraintLayout, is held only by
 * FragmentPaymentCallManagerBindingImpl and is reached through getRoot(). Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_payment_call_manager. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the subclass constructor sets the three fields
 * exactly once.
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

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public abstract class FragmentPaymentCallManagerBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomButton bottomBtn;

  /**
   * This uses the yutiantian BaseSwipeRefreshLayout, not the androidx SwipeRefreshLayout, and it
   * sits below the root.
   */
  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Parameters are in field-declaration order, which is not the slot order the subclass uses. The
   * subclass must cast each slot to the matching parameter.
   */
  protected FragmentPaymentCallManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomButton bottomBtn, BaseSwipeRefreshLayout refreshLayout,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentPaymentCallManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is substituted here and may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCallManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root. With false, root only provides layout
    // parameters and may be null.
    return ViewDataBinding.<FragmentPaymentCallManagerBinding>inflateInternal(inflater, R.layout.fragment_payment_call_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentCallManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCallManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root ConstraintLayout has no container layout parameters until it
    // is attached.
    return ViewDataBinding.<FragmentPaymentCallManagerBinding>inflateInternal(inflater, R.layout.fragment_payment_call_manager, null, false, component);
  }

  @NonNull
  public static FragmentPaymentCallManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCallManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from fragment_payment_call_manager.
    return (FragmentPaymentCallManagerBinding)bind(component, view, R.layout.fragment_payment_call_manager);
  }
}
