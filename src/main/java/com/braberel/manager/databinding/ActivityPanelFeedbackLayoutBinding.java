package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_panel_feedback_layout with 0 views. Each is final and set once in the constructor.
 */
public abstract class ActivityPanelFeedbackLayoutBinding extends ViewDataBinding {

  protected ActivityPanelFeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPanelFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPanelFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPanelFeedbackLayoutBinding>inflateInternal(inflater, R.layout.activity_panel_feedback_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPanelFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPanelFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPanelFeedbackLayoutBinding>inflateInternal(inflater, R.layout.activity_panel_feedback_layout, null, false, component);
  }

  public static ActivityPanelFeedbackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPanelFeedbackLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPanelFeedbackLayoutBinding)bind(component, view, R.layout.activity_panel_feedback_layout);
  }
}
