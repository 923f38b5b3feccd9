/*
 * Holds typed references to the views of the item_payment_call_node_layout row and to the
 * PaymentCallNodeBean that row shows. The inflate and bind factories pass this layout's id to
 * inflateInternal or ViewDataBinding.bind. The concrete subclass fills every final field through
 * the constructor here. setBean is left to that subclass, which stores the bean in mBean and
 * schedules the view updates, and getBean only reads mBean back.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.PaymentCallNodeBean;

public abstract class ItemPaymentCallNodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  /**
   * The subclass sets this block to VISIBLE when the bean's callWish is not 2 and to GONE when it
   * is 2.
   */
  @NonNull
  public final ConstraintLayout clRecordLastTime;

  /**
   * The refusal block, whose visibility is always the opposite of clRecordLastTime and is set from
   * the same callWish test.
   */
  @NonNull
  public final ConstraintLayout clRefuseInfo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvGoAddRecord;

  @NonNull
  public final TextView tvGoOrderDetail;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvGoRecordList;

  @NonNull
  public final TextView tvRecordAgainTime;

  @NonNull
  public final TextView tvRecordAgainTimeHint;

  @NonNull
  public final TextView tvRecordClient;

  @NonNull
  public final TextView tvRecordClientHint;

  @NonNull
  public final TextView tvRecordLastTime;

  @NonNull
  public final TextView tvRecordLastTimeHint;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordResultHint;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTimeHint;

  @NonNull
  public final TextView tvRefuseReason;

  @NonNull
  public final TextView tvRefuseReasonHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @Bindable
  protected PaymentCallNodeBean mBean;

  /**
   * Each view argument is stored once into a final field, so the references cannot change after
   * construction. _localFieldCount tells the base class how many observable fields to track, and
   * the subclass passes 0.
   */
  protected ItemPaymentCallNodeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ConstraintLayout clRecordLastTime,
      ConstraintLayout clRefuseInfo, Guideline guideline, TextView tvGoAddRecord,
      TextView tvGoOrderDetail, TextView tvGoPay, TextView tvGoRecordList,
      TextView tvRecordAgainTime, TextView tvRecordAgainTimeHint, TextView tvRecordClient,
      TextView tvRecordClientHint, TextView tvRecordLastTime, TextView tvRecordLastTimeHint,
      TextView tvRecordResult, TextView tvRecordResultHint, TextView tvRecordTime,
      TextView tvRecordTimeHint, TextView tvRefuseReason, TextView tvRefuseReasonHint,
      TextView tvTitle, View viewLine, View viewLine1, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.clRecordLastTime = clRecordLastTime;
    this.clRefuseInfo = clRefuseInfo;
    this.guideline = guideline;
    this.tvGoAddRecord = tvGoAddRecord;
    this.tvGoOrderDetail = tvGoOrderDetail;
    this.tvGoPay = tvGoPay;
    this.tvGoRecordList = tvGoRecordList;
    this.tvRecordAgainTime = tvRecordAgainTime;
    this.tvRecordAgainTimeHint = tvRecordAgainTimeHint;
    this.tvRecordClient = tvRecordClient;
    this.tvRecordClientHint = tvRecordClientHint;
    this.tvRecordLastTime = tvRecordLastTime;
    this.tvRecordLastTimeHint = tvRecordLastTimeHint;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordResultHint = tvRecordResultHint;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTimeHint = tvRecordTimeHint;
    this.tvRefuseReason = tvRefuseReason;
    this.tvRefuseReasonHint = tvRefuseReasonHint;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  public abstract void setBean(@Nullable PaymentCallNodeBean bean);

  @Nullable
  public PaymentCallNodeBean getBean() {
    // Returns the bean last passed to setBean, or null if setBean has not been called.
    return mBean;
  }

  @NonNull
  public static ItemPaymentCallNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot follows LayoutInflater rules: true adds the
    // row to root, while false uses root only to supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentCallNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentCallNodeLayoutBinding>inflateInternal(inflater, R.layout.item_payment_call_node_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentCallNodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the row gets no parent-derived layout
    // parameters until it is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentCallNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentCallNodeLayoutBinding>inflateInternal(inflater, R.layout.item_payment_call_node_layout, null, false, component);
  }

  public static ItemPaymentCallNodeLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_payment_call_node_layout, using the default
    // component, and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentCallNodeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPaymentCallNodeLayoutBinding)bind(component, view, R.layout.item_payment_call_node_layout);
  }
}
