/*
 * Holds typed references to the views of the living payment main screen: a plain View, a
 * ConstraintLayout, a FrameLayout, a SlidingTabLayout and a ViewPager. The constructor stores each
 * view once in a final field. Static inflate and bind methods build instances for
 * R.layout.activity_living_payment_main_layout. Overloads without a component use
 * DataBindingUtil's default and delegate to the deprecated ones, which call ViewDataBinding.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;

public abstract class ActivityLivingPaymentMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  @NonNull
  public final ConstraintLayout clTabInfo;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Nothing in this class links the tab strip to vpClassify; it only holds the reference.
   */
  @NonNull
  public final SlidingTabLayout tabsClassify;

  @NonNull
  public final ViewPager vpClassify;

  /**
   * Subclasses must pass views in this parameter order. Because bar is a plain View, any view
   * passed in its place still compiles.
   */
  protected ActivityLivingPaymentMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, ConstraintLayout clTabInfo, FrameLayout flContent,
      SlidingTabLayout tabsClassify, ViewPager vpClassify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.clTabInfo = clTabInfo;
    this.flContent = flContent;
    this.tabsClassify = tabsClassify;
    this.vpClassify = vpClassify;
  }

  @NonNull
  public static ActivityLivingPaymentMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Adds the default component. Root is non-null on this path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLivingPaymentMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivingPaymentMainLayoutBinding>inflateInternal(inflater, R.layout.activity_living_payment_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivingPaymentMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLivingPaymentMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached.
    return ViewDataBinding.<ActivityLivingPaymentMainLayoutBinding>inflateInternal(inflater, R.layout.activity_living_payment_main_layout, null, false, component);
  }

  public static ActivityLivingPaymentMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivingPaymentMainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views inflated from this layout.
    return (ActivityLivingPaymentMainLayoutBinding)bind(component, view, R.layout.activity_living_payment_main_layout);
  }
}
