/*
 * Declares the typed holder for the login screen, exposing two Buttons, two EditTexts, an
 * ImageView (ivPasswordShow) and four TextViews as final fields. inflate creates the views from
 * R.layout.activity_login, and bind wraps a root that is already inflated. The public overloads
 * add DataBindingUtil.getDefaultComponent() and forward to deprecated Object-typed overloads,
 * which are the ones that call the library. Whatever subclass the library builds for this layout
 * maps the views and calls the protected constructor, the one place the fields are set.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_login with 9 views. Each is final and set once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSwitchEnv;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputNumber;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final TextView tvFrogetPassword;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSwitchLogin;

  /**
   * Parameters come in alphabetical field order. Because two Buttons, two EditTexts and four
   * TextViews share types, a swapped argument in the subclass, such as etInputCode and
   * etInputNumber, would compile but bind the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, Button btnSwitchEnv, EditText etInputCode, EditText etInputNumber, ImageView ivPasswordShow, TextView tvFrogetPassword, TextView tvLoginType, TextView tvSendCode, TextView tvSwitchLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnSwitchEnv = btnSwitchEnv;
    this.etInputCode = etInputCode;
    this.etInputNumber = etInputNumber;
    this.ivPasswordShow = ivPasswordShow;
    this.tvFrogetPassword = tvFrogetPassword;
    this.tvLoginType = tvLoginType;
    this.tvSendCode = tvSendCode;
    this.tvSwitchLogin = tvSwitchLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the given parent, yet the binding is returned,
    // not the parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached until the caller sets it as
    // content or adds it to a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
