/*
 * Gives typed access to the SMS code button, the two phone number texts, the submit button and the
 * code input of activity_changephone, plus static inflate and bind entry points. Calls without a
 * component use DataBindingUtil.getDefaultComponent(). They then go through the overloads taking
 * it as Object, which pass R.layout.activity_changephone to ViewDataBinding.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belvabex.common.view.CommonBottomButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_changephone with 5 views. Each is final and set once in the constructor.
 */
public abstract class ActivityChangephoneBinding extends ViewDataBinding {

  @NonNull
  public final Button getSmsCodeBtn;

  @NonNull
  public final TextView newPhoneNum;

  @NonNull
  public final TextView oldPhone;

  @NonNull
  public final CommonBottomButton submissionBtn;

  @NonNull
  public final EditText verCodeEt;

  /**
   * Subclasses supply the views after locating them; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityChangephoneBinding(Object _bindingComponent, View _root, int _localFieldCount, Button getSmsCodeBtn, TextView newPhoneNum, TextView oldPhone, CommonBottomButton submissionBtn, EditText verCodeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getSmsCodeBtn = getSmsCodeBtn;
    this.newPhoneNum = newPhoneNum;
    this.oldPhone = oldPhone;
    this.submissionBtn = submissionBtn;
    this.verCodeEt = verCodeEt;
  }

  @NonNull
  public static ActivityChangephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component form of the four-argument inflate; a non-null root still supplies layout
    // params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangephoneBinding>inflateInternal(inflater, R.layout.activity_changephone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangephoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangephoneBinding>inflateInternal(inflater, R.layout.activity_changephone, null, false, component);
  }

  public static ActivityChangephoneBinding bind(@NonNull View view) {
    // For a view that is already the inflated root of activity_changephone, such as one passed to
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChangephoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound because the requested layout id is activity_changephone's own.
    return (ActivityChangephoneBinding)bind(component, view, R.layout.activity_changephone);
  }
}
