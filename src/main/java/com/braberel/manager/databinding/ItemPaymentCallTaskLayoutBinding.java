/*
 * Holds typed references to the views of the item_payment_call_task_layout row and to the
 * PaymentCallTaskDetailBean bound to it. Instances come from the static inflate and bind
 * factories, which pass this layout's id to the data binding library. A concrete subclass fills
 * every final field through the protected constructor. How the bean reaches the views is left to
 * that subclass's setBean, and getBean only reads mBean back.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.PaymentCallTaskDetailBean;

public abstract class ItemPaymentCallTaskLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as a plain View, so callers get only View methods on this element unless they cast it.
   */
  @NonNull
  public final View llTag;

  @NonNull
  public final TextView tvAllPercent;

  @NonNull
  public final TextView tvAllPercentHint;

  @NonNull
  public final TextView tvCurrentYearPercent;

  @NonNull
  public final TextView tvCurrentYearPercentHint;

  @NonNull
  public final TextView tvFormerYearPercent;

  @NonNull
  public final TextView tvFormerYearPercentHint;

  @NonNull
  public final TextView tvGoAddRecord;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvGoRecordList;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerNameHint;

  @NonNull
  public final TextView tvSwitchOwner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @Bindable
  protected PaymentCallTaskDetailBean mBean;

  /**
   * Each view argument is stored once into a final field, so the references cannot change after
   * construction. _localFieldCount tells the base class how many observable fields to track.
   */
  protected ItemPaymentCallTaskLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView ivStatus, View llTag,
      TextView tvAllPercent, TextView tvAllPercentHint, TextView tvCurrentYearPercent,
      TextView tvCurrentYearPercentHint, TextView tvFormerYearPercent,
      TextView tvFormerYearPercentHint, TextView tvGoAddRecord, TextView tvGoPay,
      TextView tvGoRecordList, TextView tvOwnerName, TextView tvOwnerNameHint,
      TextView tvSwitchOwner, TextView tvTitle, View viewLine, View viewLine1, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivStatus = ivStatus;
    this.llTag = llTag;
    this.tvAllPercent = tvAllPercent;
    this.tvAllPercentHint = tvAllPercentHint;
    this.tvCurrentYearPercent = tvCurrentYearPercent;
    this.tvCurrentYearPercentHint = tvCurrentYearPercentHint;
    this.tvFormerYearPercent = tvFormerYearPercent;
    this.tvFormerYearPercentHint = tvFormerYearPercentHint;
    this.tvGoAddRecord = tvGoAddRecord;
    this.tvGoPay = tvGoPay;
    this.tvGoRecordList = tvGoRecordList;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerNameHint = tvOwnerNameHint;
    this.tvSwitchOwner = tvSwitchOwner;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  public abstract void setBean(@Nullable PaymentCallTaskDetailBean bean);

  @Nullable
  public PaymentCallTaskDetailBean getBean() {
    // Returns the last bean stored in mBean, or null if none has been set.
    return mBean;
  }

  @NonNull
  public static ItemPaymentCallTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component. With attachToRoot true the row is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentCallTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentCallTaskLayoutBinding>inflateInternal(inflater, R.layout.item_payment_call_task_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentCallTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the row has no parent-derived layout parameters
    // until it is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentCallTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentCallTaskLayoutBinding>inflateInternal(inflater, R.layout.item_payment_call_task_layout, null, false, component);
  }

  public static ItemPaymentCallTaskLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_payment_call_task_layout, using the default
    // component, and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentCallTaskLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPaymentCallTaskLayoutBinding)bind(component, view, R.layout.item_payment_call_task_layout);
  }
}
