/*
 * Declares the views of activity_add_local_basis by field (two buttons, three text inputs and a
 * title bar) and offers static ways to inflate that layout or attach to an already inflated one.
 * The inflate and bind overloads without a component fill in DataBindingUtil's default component.
 * They then forward to the overloads that take it as Object, which call ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_add_local_basis.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.common.view.CommonTwoButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_add_local_basis with 5 views. Each is final and set once in the constructor.
 */
public abstract class ActivityAddLocalBasisBinding extends ViewDataBinding {

  @NonNull
  public final CommonTwoButton bottomButton;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputSerial;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to watch; the views arrive
   * already found.
   */
  protected ActivityAddLocalBasisBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTwoButton bottomButton, EditText etInputContent, EditText etInputName, EditText etInputSerial, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.etInputContent = etInputContent;
    this.etInputName = etInputName;
    this.etInputSerial = etInputSerial;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityAddLocalBasisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot only matters when root is non-null; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddLocalBasisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddLocalBasisBinding>inflateInternal(inflater, R.layout.activity_add_local_basis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLocalBasisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddLocalBasisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attachToRoot, so the inflated view has no parent and no layout params
    // from one.
    return ViewDataBinding.<ActivityAddLocalBasisBinding>inflateInternal(inflater, R.layout.activity_add_local_basis, null, false, component);
  }

  /**
   * Takes a view already inflated from activity_add_local_basis, such as an activity's content
   * view, and returns its binding.
   */
  public static ActivityAddLocalBasisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAddLocalBasisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is asked for R.layout.activity_add_local_basis.
    return (ActivityAddLocalBasisBinding)bind(component, view, R.layout.activity_add_local_basis);
  }
}
