/*
 * Holds typed references to the notification settings screen: a title bar, a sliding tab strip
 * paired with a ViewPager, and a commit button. It offers static factories that inflate
 * R.layout.activity_notification_settings or wrap a view already built from it. All overloads go
 * through ViewDataBinding.inflateInternal or bind, and the shorter ones supply
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so the object carries views
 * only.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivityNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomButton settingsCommitBtn;

  @NonNull
  public final SlidingTabLayout settingsTabLayout;

  @NonNull
  public final ViewPager settingsViewPager;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Receives the four views from the subclass in this order. The views have distinct types, so a
   * swapped argument would fail to compile rather than bind the wrong view.
   */
  protected ActivityNotificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomButton settingsCommitBtn,
      SlidingTabLayout settingsTabLayout, ViewPager settingsViewPager, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsCommitBtn = settingsCommitBtn;
    this.settingsTabLayout = settingsTabLayout;
    this.settingsViewPager = settingsViewPager;
    this.titleBar = titleBar;
  }

  /**
   * attachToRoot follows LayoutInflater. True adds the inflated tree to root, while false only
   * uses root for layout parameters.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_notification_settings. The cast in the next
   * overload assumes the view came from that layout.
   */
  public static ActivityNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNotificationSettingsBinding)bind(component, view, R.layout.activity_notification_settings);
  }
}
