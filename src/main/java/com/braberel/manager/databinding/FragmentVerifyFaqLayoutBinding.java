/*
 * Exposes the two views of fragment_verify_faq_layout, a BaseSwipeRefreshLayout and a
 * RecyclerView, with static factories to inflate that layout or attach to an inflated copy.
 * Overloads without a component fill in DataBindingUtil's default one. The layout id then goes to
 * ViewDataBinding, which creates the concrete binding, and that binding sets both fields through
 * the protected constructor.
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

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public abstract class FragmentVerifyFaqLayoutBinding extends ViewDataBinding {
  /**
   * In the shown subclass this field receives the layout's root view itself.
   */
  @NonNull
  public final BaseSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Arguments follow the field order: the refresh layout first, then the list.
   */
  protected FragmentVerifyFaqLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public static FragmentVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<FragmentVerifyFaqLayoutBinding>inflateInternal(inflater, R.layout.fragment_verify_faq_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the view is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached.
    return ViewDataBinding.<FragmentVerifyFaqLayoutBinding>inflateInternal(inflater, R.layout.fragment_verify_faq_layout, null, false, component);
  }

  public static FragmentVerifyFaqLayoutBinding bind(@NonNull View view) {
    // Builds the binding over an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyFaqLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_verify_faq_layout.
    return (FragmentVerifyFaqLayoutBinding)bind(component, view, R.layout.fragment_verify_faq_layout);
  }
}
