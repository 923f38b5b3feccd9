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
import com.braberel.manager.ui.check.bean.CheckPartitionBean;

/**
 * Typed view holder for item_partition_layout with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemPartitionLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCheck;

  @Bindable
  protected CheckPartitionBean mBean;

  protected ItemPartitionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
  }

  public abstract void setBean(@Nullable CheckPartitionBean bean);

  @Nullable
  public CheckPartitionBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPartitionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPartitionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPartitionLayoutBinding>inflateInternal(inflater, R.layout.item_partition_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPartitionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPartitionLayoutBinding>inflateInternal(inflater, R.layout.item_partition_layout, null, false, component);
  }

  public static ItemPartitionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPartitionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPartitionLayoutBinding)bind(component, view, R.layout.item_partition_layout);
  }
}
