/*
 * Exposes the views of the site-reservation detail layout as final fields and offers static
 * factories to inflate activity_site_reserve_detail or attach to a view already inflated from it.
 * The fields fall into containers, a list, a title bar, a bottom button, a divider view, plain
 * text views and KeyValueTextView rows. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which inflate or
 * bind and then cast the result to this type.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.widget.KeyValueTextView;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivitySiteReserveDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomButton bottomButton;

  @NonNull
  public final ConstraintLayout clOrderDetail;

  @NonNull
  public final ConstraintLayout clSiteDetailInfo;

  @NonNull
  public final ConstraintLayout clTopInfo;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * A RecyclerView needs a layout manager and an adapter from the screen before it shows any
   * items.
   */
  @NonNull
  public final RecyclerView rvSiteTimeList;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * KeyValueTextView is a custom widget, so setting its text goes through that widget's own
   * methods.
   */
  @NonNull
  public final KeyValueTextView tvOrderMoney;

  @NonNull
  public final KeyValueTextView tvOrderNumber;

  @NonNull
  public final KeyValueTextView tvOrderPayStatus;

  @NonNull
  public final KeyValueTextView tvOrderPayType;

  @NonNull
  public final KeyValueTextView tvOrderRealMoney;

  @NonNull
  public final KeyValueTextView tvOrderRemark;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusTip;

  @NonNull
  public final KeyValueTextView tvOrderTime;

  @NonNull
  public final TextView tvSiteAddress;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserAddress;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed only as View, so any view class the layout uses here fits this field.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes every view in one call, in the order of the field names, and stores each reference once.
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected ActivitySiteReserveDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomButton bottomButton, ConstraintLayout clOrderDetail,
      ConstraintLayout clSiteDetailInfo, ConstraintLayout clTopInfo, ConstraintLayout clUserInfo,
      RecyclerView rvSiteTimeList, CommonTitleBar titleBar, KeyValueTextView tvOrderMoney,
      KeyValueTextView tvOrderNumber, KeyValueTextView tvOrderPayStatus,
      KeyValueTextView tvOrderPayType, KeyValueTextView tvOrderRealMoney,
      KeyValueTextView tvOrderRemark, TextView tvOrderStatus, TextView tvOrderStatusTip,
      KeyValueTextView tvOrderTime, TextView tvSiteAddress, TextView tvSiteName, TextView tvStatus,
      TextView tvUserAddress, TextView tvUserName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.clOrderDetail = clOrderDetail;
    this.clSiteDetailInfo = clSiteDetailInfo;
    this.clTopInfo = clTopInfo;
    this.clUserInfo = clUserInfo;
    this.rvSiteTimeList = rvSiteTimeList;
    this.titleBar = titleBar;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderPayStatus = tvOrderPayStatus;
    this.tvOrderPayType = tvOrderPayType;
    this.tvOrderRealMoney = tvOrderRealMoney;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusTip = tvOrderStatusTip;
    this.tvOrderTime = tvOrderTime;
    this.tvSiteAddress = tvSiteAddress;
    this.tvSiteName = tvSiteName;
    this.tvStatus = tvStatus;
    this.tvUserAddress = tvUserAddress;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivitySiteReserveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiteReserveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with these arguments and returns the binding built for
    // it.
    return (ActivitySiteReserveDetailBinding)ViewDataBinding.<ActivitySiteReserveDetailBinding>inflateInternal(inflater, R.layout.activity_site_reserve_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySiteReserveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiteReserveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the root's layout attributes are not resolved against
    // any parent and the caller must add the view to a hierarchy.
    return (ActivitySiteReserveDetailBinding)ViewDataBinding.<ActivitySiteReserveDetailBinding>inflateInternal(inflater, R.layout.activity_site_reserve_detail, null, false, component);
  }

  public static ActivitySiteReserveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySiteReserveDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view inflated from this layout for a binding of this type to
    // come back.
    return (ActivitySiteReserveDetailBinding)bind(component, view, R.layout.activity_site_reserve_detail);
  }
}
