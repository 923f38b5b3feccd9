package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerPhoneBean;

/**
 * Typed view holder for item_phone_layout with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemPhoneLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivDelete;

  @Bindable
  protected VerifyOwnerPhoneBean mBean;

  protected ItemPhoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
  }

  public abstract void setBean(@Nullable VerifyOwnerPhoneBean bean);

  @Nullable
  public VerifyOwnerPhoneBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhoneLayoutBinding>inflateInternal(inflater, R.layout.item_phone_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPhoneLayoutBinding>inflateInternal(inflater, R.layout.item_phone_layout, null, false, component);
  }

  public static ItemPhoneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPhoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPhoneLayoutBinding)bind(component, view, R.layout.item_phone_layout);
  }
}
