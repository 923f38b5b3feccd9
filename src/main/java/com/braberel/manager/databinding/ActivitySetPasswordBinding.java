/*
 * Exposes the views of the password-setting layout as final fields: a container, a clearable
 * input, an image, a button and a title bar. Static factories inflate activity_set_password or
 * attach to a view that is already inflated. The overloads without a component supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which do the
 * inflation and cast the result.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;

import yutiantian.normal.widget.EditTextWithClear;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCodeInfo;

  @NonNull
  public final EditTextWithClear etInputCode;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final CommonTitleBar titleBar;

  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCodeInfo, EditTextWithClear etInputCode, ImageView ivPasswordShow,
      Button sureBtn, CommonTitleBar titleBar) {
    // The base class gets the root and the number of observed fields. The view fields are assigned
    // once here and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCodeInfo = clCodeInfo;
    this.etInputCode = etInputCode;
    this.ivPasswordShow = ivPasswordShow;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with these arguments and returns the binding built for
    // it.
    return (ActivitySetPasswordBinding)ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root to a hierarchy
    // itself.
    return (ActivitySetPasswordBinding)ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, null, false, component);
  }

  public static ActivitySetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view inflated from this layout for a binding of this type to
    // come back.
    return (ActivitySetPasswordBinding)bind(component, view, R.layout.activity_set_password);
  }
}
