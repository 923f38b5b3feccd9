package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.home.data.bean.DataHelpBean;

/**
 * Typed view holder for item_data_help with 0 views. Each is final and set once in the constructor.
 */
public abstract class ItemDataHelpBinding extends ViewDataBinding {

  @Bindable
  protected DataHelpBean mBean;

  protected ItemDataHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable DataHelpBean bean);

  @Nullable
  public DataHelpBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemDataHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemDataHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDataHelpBinding>inflateInternal(inflater, R.layout.item_data_help, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemDataHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDataHelpBinding>inflateInternal(inflater, R.layout.item_data_help, null, false, component);
  }

  public static ItemDataHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemDataHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDataHelpBinding)bind(component, view, R.layout.item_data_help);
  }
}
