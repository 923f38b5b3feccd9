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
 * Typed view holder for item_car_number_detail_layout with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemCarNumberDetailLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvCarNumber;

  protected ItemCarNumberDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCarNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCarNumber = tvCarNumber;
  }

  @NonNull
  public static ItemCarNumberDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCarNumberDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCarNumberDetailLayoutBinding>inflateInternal(inflater, R.layout.item_car_number_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarNumberDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCarNumberDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCarNumberDetailLayoutBinding>inflateInternal(inflater, R.layout.item_car_number_detail_layout, null, false, component);
  }

  public static ItemCarNumberDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCarNumberDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCarNumberDetailLayoutBinding)bind(component, view, R.layout.item_car_number_detail_layout);
  }
}
