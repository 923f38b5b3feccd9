/*
 * Exposes final handles to the car list, the add button text and two further text views of the
 * parking and car info item, plus static entry points that inflate
 * item_parking_and_car_info_detail_layout or wrap an existing root. The layout carries no bean, so
 * whatever these views show beyond the XML has to be set through these fields. Overloads without a
 * component forward DataBindingUtil's default one to the deprecated overloads, which call the
 * ViewDataBinding helpers with the layout id.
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
 * Typed view holder for item_parking_and_car_info_detail_layout with 4 views. Each is final and set once in the constructor.
 */
public abstract class ItemParkingAndCarInfoDetailLayoutBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvCarList;

  @NonNull
  public final TextView tvAddButton;

  @NonNull
  public final TextView tvParkingAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are matched by position: a subclass must pass list, add button, address and title in
   * this order.
   */
  protected ItemParkingAndCarInfoDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCarList, TextView tvAddButton, TextView tvParkingAddress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCarList = rvCarList;
    this.tvAddButton = tvAddButton;
    this.tvParkingAddress = tvParkingAddress;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemParkingAndCarInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemParkingAndCarInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; with false root only supplies layout
    // params, as with LayoutInflater.inflate.
    return ViewDataBinding.<ItemParkingAndCarInfoDetailLayoutBinding>inflateInternal(inflater, R.layout.item_parking_and_car_info_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemParkingAndCarInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemParkingAndCarInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the top view has no layout params until the caller adds it somewhere.
    return ViewDataBinding.<ItemParkingAndCarInfoDetailLayoutBinding>inflateInternal(inflater, R.layout.item_parking_and_car_info_detail_layout, null, false, component);
  }

  public static ItemParkingAndCarInfoDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemParkingAndCarInfoDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_parking_and_car_info_detail_layout.
    return (ItemParkingAndCarInfoDetailLayoutBinding)bind(component, view, R.layout.item_parking_and_car_info_detail_layout);
  }
}
