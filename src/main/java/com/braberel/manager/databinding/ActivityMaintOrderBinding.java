/*
 * Gives typed access to the views of the maintenance order screen: a title bar, a tab row with
 * home and mine labels, and a ViewPager. It also offers static ways to inflate
 * activity_maint_order or to wrap a view already built from it. The layout declares no bound
 * variables, so the object only carries view references. The inflate and bind overloads funnel
 * into ViewDataBinding.inflateInternal or bind, and the short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivityMaintOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvOrderHome;

  @NonNull
  public final TextView tvOrderMine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes 0 for _localFieldCount because nothing on this screen is observed.
   */
  protected ActivityMaintOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout tabLayout, CommonTitleBar titleBar, TextView tvOrderHome,
      TextView tvOrderMine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvOrderHome = tvOrderHome;
    this.tvOrderMine = tvOrderMine;
    this.viewPager = viewPager;
  }

  /**
   * attachToRoot follows LayoutInflater. True adds the inflated tree to root, while false only
   * uses root for layout parameters.
   */
  @NonNull
  public static ActivityMaintOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintOrderBinding>inflateInternal(inflater, R.layout.activity_maint_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityMaintOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintOrderBinding>inflateInternal(inflater, R.layout.activity_maint_order, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_maint_order. The cast in the next overload assumes
   * the view came from that layout.
   */
  public static ActivityMaintOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMaintOrderBinding)bind(component, view, R.layout.activity_maint_order);
  }
}
