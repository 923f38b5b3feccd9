/*
 * Exposes the settings layout's views as final fields: six CommonMenuItem entries, a title bar and
 * a text view. Static factories either inflate activity_setting_layout or attach to a view already
 * inflated from it. Each overload without a component fills in DataBindingUtil's default component
 * and delegates to a deprecated overload, which inflates or binds and then casts the result to
 * this type.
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

import com.braberel.manager.R;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivitySettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CommonMenuItem cmAbout;

  @NonNull
  public final CommonMenuItem cmCheckUpdate;

  @NonNull
  public final CommonMenuItem cmClearCache;

  @NonNull
  public final CommonMenuItem cmFeedback;

  @NonNull
  public final CommonMenuItem retryWearable;

  @NonNull
  public final CommonMenuItem saveFile;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvLogout;

  /**
   * The base class receives the root and the number of observed fields, and each view field is set
   * exactly once here.
   */
  protected ActivitySettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonMenuItem cmAbout, CommonMenuItem cmCheckUpdate,
      CommonMenuItem cmClearCache, CommonMenuItem cmFeedback, CommonMenuItem retryWearable,
      CommonMenuItem saveFile, CommonTitleBar titleBar, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmAbout = cmAbout;
    this.cmCheckUpdate = cmCheckUpdate;
    this.cmClearCache = cmClearCache;
    this.cmFeedback = cmFeedback;
    this.retryWearable = retryWearable;
    this.saveFile = saveFile;
    this.titleBar = titleBar;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with these arguments and returns the binding built for
    // it.
    return (ActivitySettingLayoutBinding)ViewDataBinding.<ActivitySettingLayoutBinding>inflateInternal(inflater, R.layout.activity_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the root's layout attributes are not resolved against
    // a parent and the caller must place the view.
    return (ActivitySettingLayoutBinding)ViewDataBinding.<ActivitySettingLayoutBinding>inflateInternal(inflater, R.layout.activity_setting_layout, null, false, component);
  }

  public static ActivitySettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view inflated from this layout for a binding of this type to
    // come back.
    return (ActivitySettingLayoutBinding)bind(component, view, R.layout.activity_setting_layout);
  }
}
