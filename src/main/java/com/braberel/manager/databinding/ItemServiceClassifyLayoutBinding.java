package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.braberel.manager.R;

/**
 * Typed view holder for item_service_classify_layout with 2 views. Each is final and set once in the constructor.
 */
public abstract class ItemServiceClassifyLayoutBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvClassify;

  protected ItemServiceClassifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList, TextView tvClassify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvClassify = tvClassify;
  }

  @NonNull
  public static ItemServiceClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemServiceClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceClassifyLayoutBinding>inflateInternal(inflater, R.layout.item_service_classify_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServiceClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemServiceClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceClassifyLayoutBinding>inflateInternal(inflater, R.layout.item_service_classify_layout, null, false, component);
  }

  public static ItemServiceClassifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemServiceClassifyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemServiceClassifyLayoutBinding)bind(component, view, R.layout.item_service_classify_layout);
  }
}
