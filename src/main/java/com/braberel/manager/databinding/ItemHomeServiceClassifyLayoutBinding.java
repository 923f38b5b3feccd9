/*
 * Gives callers typed, final handles to the list and the two text views of the service-classify
 * item, plus static entry points that either inflate that layout or wrap a root inflated
 * elsewhere. The overloads without a component fetch DataBindingUtil's default component and
 * forward to their deprecated twins. Those hand this layout's id to the ViewDataBinding helpers,
 * and the object that comes back already has its fields filled by the constructor below.
 */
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
 * Typed view holder for item_home_service_classify_layout with 3 views. Each is final and set once in the constructor.
 */
public abstract class ItemHomeServiceClassifyLayoutBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAllService;

  @NonNull
  public final TextView tvClassify;

  /**
   * Subclasses pass the views they located in this parameter order, so the order of arguments, not
   * the order of layout ids, decides which view lands in which field.
   */
  protected ItemHomeServiceClassifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList, TextView tvAllService, TextView tvClassify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvAllService = tvAllService;
    this.tvClassify = tvClassify;
  }

  @NonNull
  public static ItemHomeServiceClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHomeServiceClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater.inflate, true adds the new tree to root; false still lets root supply
    // layout params for the item's top view.
    return ViewDataBinding.<ItemHomeServiceClassifyLayoutBinding>inflateInternal(inflater, R.layout.item_home_service_classify_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeServiceClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHomeServiceClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the top view gets no layout params from a container until the
    // caller adds it to one.
    return ViewDataBinding.<ItemHomeServiceClassifyLayoutBinding>inflateInternal(inflater, R.layout.item_home_service_classify_layout, null, false, component);
  }

  public static ItemHomeServiceClassifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemHomeServiceClassifyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_home_service_classify_layout for this cast to fit.
    return (ItemHomeServiceClassifyLayoutBinding)bind(component, view, R.layout.item_home_service_classify_layout);
  }
}
