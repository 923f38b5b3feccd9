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
 * Typed view holder for item_service_layout with 2 views. Each is final and set once in the constructor.
 */
public abstract class ItemServiceLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView homeItem;

  @NonNull
  public final TextView homeItemTitle;

  protected ItemServiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView homeItem, TextView homeItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeItem = homeItem;
    this.homeItemTitle = homeItemTitle;
  }

  @NonNull
  public static ItemServiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemServiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceLayoutBinding>inflateInternal(inflater, R.layout.item_service_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemServiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceLayoutBinding>inflateInternal(inflater, R.layout.item_service_layout, null, false, component);
  }

  public static ItemServiceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemServiceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemServiceLayoutBinding)bind(component, view, R.layout.item_service_layout);
  }
}
