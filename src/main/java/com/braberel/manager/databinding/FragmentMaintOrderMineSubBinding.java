/*
 * Gives typed access to the two views of the fragment_maint_order_mine_sub layout, a swipe-refresh
 * container and a list. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component argument pass in DataBindingUtil.getDefaultComponent().
 * FragmentMaintOrderMineSubBindingImpl sets both fields once, in its constructor, so they are
 * ready as soon as inflate or bind returns.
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

import com.braberel.manager.R;

public abstract class FragmentMaintOrderMineSubBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Only subclasses can call this. They pass views already found in the inflated tree, and these
   * assignments are the only place the fields are set.
   */
  protected FragmentMaintOrderMineSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentMaintOrderMineSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaintOrderMineSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentMaintOrderMineSubBinding>inflateInternal(inflater, R.layout.fragment_maint_order_mine_sub, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaintOrderMineSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaintOrderMineSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed here, so the new root view gets no layout parameters
    // until something adds it to a container.
    return ViewDataBinding.<FragmentMaintOrderMineSubBinding>inflateInternal(inflater, R.layout.fragment_maint_order_mine_sub, null, false, component);
  }

  @NonNull
  public static FragmentMaintOrderMineSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaintOrderMineSubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from fragment_maint_order_mine_sub.
    return (FragmentMaintOrderMineSubBinding)bind(component, view, R.layout.fragment_maint_order_mine_sub);
  }
}
