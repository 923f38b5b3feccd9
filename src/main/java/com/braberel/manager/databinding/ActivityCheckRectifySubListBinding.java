/*
 * Declares the typed handle for activity_check_rectify_sub_list, which exposes a filter button, a
 * SlidingTabLayout and a ViewPager that a concrete subclass supplies. Callers either inflate the
 * layout, with or without a parent, or wrap an already inflated root through bind. The overloads
 * without a component argument add the default component and delegate to the deprecated overloads.
 * Those reach ViewDataBinding with this layout id and cast what comes back to this type.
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
import androidx.viewpager.widget.ViewPager;
import com.belvabex.common.view.CommonBottomButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_check_rectify_sub_list with 3 views. Each is final and set once in the constructor.
 */
public abstract class ActivityCheckRectifySubListBinding extends ViewDataBinding {

  @NonNull
  public final CommonBottomButton btnFilter;

  @NonNull
  public final SlidingTabLayout slTab;

  @NonNull
  public final ViewPager vpList;

  /**
   * Stores the views exactly as the subclass passes them, after the parent constructor has
   * recorded the root and the count of observed local fields.
   */
  protected ActivityCheckRectifySubListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonBottomButton btnFilter, SlidingTabLayout slTab, ViewPager vpList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.slTab = slTab;
    this.vpList = vpList;
  }

  @NonNull
  public static ActivityCheckRectifySubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, possibly
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckRectifySubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckRectifySubListBinding>inflateInternal(inflater, R.layout.activity_check_rectify_sub_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckRectifySubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckRectifySubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root's layout_ attributes yield no
    // LayoutParams until the view is added somewhere.
    return ViewDataBinding.<ActivityCheckRectifySubListBinding>inflateInternal(inflater, R.layout.activity_check_rectify_sub_list, null, false, component);
  }

  public static ActivityCheckRectifySubListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckRectifySubListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated activity_check_rectify_sub_list, and casts the generic
    // binding to this type.
    return (ActivityCheckRectifySubListBinding)bind(component, view, R.layout.activity_check_rectify_sub_list);
  }
}
