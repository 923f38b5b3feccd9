/*
 * Gives typed access to the activity_currency layout: the title bar, two clearable text inputs, a
 * code-info container, a send-code label and a next button. The inflate overloads inflate the
 * layout and return its binding, and the bind overloads attach to a view that already holds it.
 * Overloads without a component supply the library default and forward to the deprecated
 * Object-typed variants, which hand this layout's id to the library.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;

import yutiantian.normal.widget.EditTextWithClear;

/**
 * Each view handle is final and is assigned once by the constructor.
 */
public abstract class ActivityCurrencyBinding extends ViewDataBinding {

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clCodeInfo;

  @NonNull
  public final EditTextWithClear etInputCode;

  @NonNull
  public final EditTextWithClear etInputNumber;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvSendCode;

  /**
   * The views arrive by position, so a subclass must keep this order. _localFieldCount is the
   * count of observable fields the binding watches.
   */
  protected ActivityCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ConstraintLayout clCodeInfo, EditTextWithClear etInputCode,
      EditTextWithClear etInputNumber, CommonTitleBar titleBar, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.clCodeInfo = clCodeInfo;
    this.etInputCode = etInputCode;
    this.etInputNumber = etInputNumber;
    this.titleBar = titleBar;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case the view gets no parent layout params. When attachToRoot is
    // true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrencyBinding>inflateInternal(inflater, R.layout.activity_currency, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller is responsible for adding getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrencyBinding>inflateInternal(inflater, R.layout.activity_currency, null, false, component);
  }

  public static ActivityCurrencyBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_currency, since the library finds the
    // binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding the library returns to this layout's type.
    return (ActivityCurrencyBinding)bind(component, view, R.layout.activity_currency);
  }
}
