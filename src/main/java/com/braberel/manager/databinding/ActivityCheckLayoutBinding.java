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

/**
 * Typed view holder for activity_check_layout with 2 views. Each is final and set once in the constructor.
 */
public abstract class ActivityCheckLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView cdCheckOfRectify;

  @NonNull
  public final TextView cdCheckOfTask;

  protected ActivityCheckLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cdCheckOfRectify, TextView cdCheckOfTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdCheckOfRectify = cdCheckOfRectify;
    this.cdCheckOfTask = cdCheckOfTask;
  }

  @NonNull
  public static ActivityCheckLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckLayoutBinding>inflateInternal(inflater, R.layout.activity_check_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckLayoutBinding>inflateInternal(inflater, R.layout.activity_check_layout, null, false, component);
  }

  public static ActivityCheckLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCheckLayoutBinding)bind(component, view, R.layout.activity_check_layout);
  }
}
