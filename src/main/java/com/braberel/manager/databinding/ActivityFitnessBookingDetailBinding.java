/*
 * Declares the typed holder for the fitness booking detail screen. Its final fields expose the
 * title bar, a CommonTwoButton and a CommonBottomButton, two ConstraintLayout blocks, the call
 * icon, several KeyValueTextView rows, and plain TextViews for the order status and user name.
 * inflate creates the views from R.layout.activity_fitness_booking_detail, and bind wraps a root
 * that is already inflated. Each public overload adds DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated Object-typed overload, which is where the layout id reaches the
 * library. The subclass that the library builds maps the views and calls the protected
 * constructor, the only place the fields are written.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.common.view.CommonTwoButton;
import com.braberel.manager.R;
import com.braberel.manager.widget.KeyValueTextView;

/**
 * Typed view holder for activity_fitness_booking_detail with 20 views. Each is final and set once in the constructor.
 */
public abstract class ActivityFitnessBookingDetailBinding extends ViewDataBinding {

  @NonNull
  public final CommonTwoButton bottomBtn;

  @NonNull
  public final CommonBottomButton bottomBtnCancel;

  @NonNull
  public final ConstraintLayout clCenterInfo;

  @NonNull
  public final ConstraintLayout clTopInfo;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * The eight fields tvAddress, tvHouseAddress, tvOrderMoney, tvOrderNumber, tvOrderTime,
   * tvOrderType, tvPhoneNumber and tvTime share the KeyValueTextView type from the app's widget
   * package, not TextView.
   */
  @NonNull
  public final KeyValueTextView tvAddress;

  @NonNull
  public final KeyValueTextView tvHouseAddress;

  @NonNull
  public final KeyValueTextView tvOrderMoney;

  @NonNull
  public final KeyValueTextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusTip;

  @NonNull
  public final KeyValueTextView tvOrderTime;

  @NonNull
  public final KeyValueTextView tvOrderType;

  @NonNull
  public final KeyValueTextView tvPhoneNumber;

  @NonNull
  public final KeyValueTextView tvTime;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameHint;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes the 20 views in alphabetical field order and stores each one once. Several neighbours
   * share a type, such as the KeyValueTextView rows and the TextViews, so a swapped argument in
   * the subclass would still compile but bind the wrong view.
   */
  protected ActivityFitnessBookingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTwoButton bottomBtn, CommonBottomButton bottomBtnCancel, ConstraintLayout clCenterInfo, ConstraintLayout clTopInfo, ImageView ivCallPhone, CommonTitleBar titleBar, KeyValueTextView tvAddress, KeyValueTextView tvHouseAddress, KeyValueTextView tvOrderMoney, KeyValueTextView tvOrderNumber, TextView tvOrderStatus, TextView tvOrderStatusTip, KeyValueTextView tvOrderTime, KeyValueTextView tvOrderType, KeyValueTextView tvPhoneNumber, KeyValueTextView tvTime, TextView tvTitleName, TextView tvUserName, TextView tvUserNameHint, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.bottomBtnCancel = bottomBtnCancel;
    this.clCenterInfo = clCenterInfo;
    this.clTopInfo = clTopInfo;
    this.ivCallPhone = ivCallPhone;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvHouseAddress = tvHouseAddress;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusTip = tvOrderStatusTip;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTime = tvTime;
    this.tvTitleName = tvTitleName;
    this.tvUserName = tvUserName;
    this.tvUserNameHint = tvUserNameHint;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityFitnessBookingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFitnessBookingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the given parent, yet the binding is returned in
    // both cases, not the parent.
    return ViewDataBinding.<ActivityFitnessBookingDetailBinding>inflateInternal(inflater, R.layout.activity_fitness_booking_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFitnessBookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFitnessBookingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means layout params from the root element are not applied until the caller
    // adds the view to a container.
    return ViewDataBinding.<ActivityFitnessBookingDetailBinding>inflateInternal(inflater, R.layout.activity_fitness_booking_detail, null, false, component);
  }

  public static ActivityFitnessBookingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFitnessBookingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the layout id decides which binding class is
    // built before the cast.
    return (ActivityFitnessBookingDetailBinding)bind(component, view, R.layout.activity_fitness_booking_detail);
  }
}
