package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;

/**
 * Typed view holder for item_payment_refuse_layout with 2 views. Each is final and set once in the constructor.
 */
public abstract class ItemPaymentRefuseLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvRefuseReason;

  protected ItemPaymentRefuseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIndicator, TextView tvRefuseReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIndicator = ivIndicator;
    this.tvRefuseReason = tvRefuseReason;
  }

  @NonNull
  public static ItemPaymentRefuseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPaymentRefuseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentRefuseLayoutBinding>inflateInternal(inflater, R.layout.item_payment_refuse_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentRefuseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPaymentRefuseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentRefuseLayoutBinding>inflateInternal(inflater, R.layout.item_payment_refuse_layout, null, false, component);
  }

  public static ItemPaymentRefuseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPaymentRefuseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaymentRefuseLayoutBinding)bind(component, view, R.layout.item_payment_refuse_layout);
  }
}
