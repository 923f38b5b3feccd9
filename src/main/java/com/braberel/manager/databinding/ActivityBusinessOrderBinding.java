/*
 * Exposes the content frame, permission layout, sliding tab strip and view pager of
 * activity_business_order as fields, and gives static inflate and bind entry points for that
 * layout. Overloads that take no component supply DataBindingUtil.getDefaultComponent(). They then
 * delegate to the Object-component overloads, which hand R.layout.activity_business_order to
 * ViewDataBinding.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed view holder for activity_business_order with 4 views. Each is final and set once in the constructor.
 */
public abstract class ActivityBusinessOrderBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called by the implementing subclass with views it has already located; the base class keeps
   * the root and the local field count.
   */
  protected ActivityBusinessOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, LinearLayout permissionLayout, SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.permissionLayout = permissionLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityBusinessOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is null, attachToRoot has no effect and the result is not attached to any parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root view.
    return ViewDataBinding.<ActivityBusinessOrderBinding>inflateInternal(inflater, R.layout.activity_business_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null root and attachToRoot false, as the overload below does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessOrderBinding>inflateInternal(inflater, R.layout.activity_business_order, null, false, component);
  }

  public static ActivityBusinessOrderBinding bind(@NonNull View view) {
    // Use for a view already inflated from activity_business_order; the default component is
    // filled in here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBusinessOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to ActivityBusinessOrderBinding holds because the layout id given is this binding's
    // own.
    return (ActivityBusinessOrderBinding)bind(component, view, R.layout.activity_business_order);
  }
}
