/*
 * Gives typed access to the six views of the fragment_tools layout and provides static factories
 * that inflate it or attach to a copy that already exists. The overloads without a component
 * supply DataBindingUtil's default one and pass the layout id to ViewDataBinding, which builds the
 * concrete subclass. That subclass fills the final fields through the protected constructor.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.braberel.manager.R;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCommonList;

  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final TabLayout tlTab;

  /**
   * Typed as a plain View, so toolbar-specific calls need a cast by the caller.
   */
  @NonNull
  public final View toolBar;

  /**
   * Arguments follow the field order. rvCommonList and rvServiceList share a type, so passing them
   * in the wrong order would compile and bind each list field to the other's view.
   */
  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, SwipeRefreshLayout refreshLayout, RecyclerView rvCommonList,
      RecyclerView rvServiceList, TabLayout tlTab, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.refreshLayout = refreshLayout;
    this.rvCommonList = rvCommonList;
    this.rvServiceList = rvServiceList;
    this.tlTab = tlTab;
    this.toolBar = toolBar;
  }

  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_tools under the given parent and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  public static FragmentToolsBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_tools instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_tools, so its layout id resolves
    // to this binding class.
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
