/*
 * Declares the typed view holder for the payment record list item, with one public final field per
 * view with an id in item_payment_record_layout, plus the bean the layout binds. A concrete
 * subclass supplies the views, in a fixed order, through the protected constructor and implements
 * setBean. Callers get an instance either by inflating the layout through an inflate overload or
 * by wrapping an already inflated view with bind. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take one.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.PaymentRecordBean;

public abstract class ItemPaymentRecordLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is set once in the constructor and is final, so a reference taken from this
   * binding keeps pointing at the same view for as long as the binding lives.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierOne;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clNoticeItem;

  @NonNull
  public final ConstraintLayout clOneKeyCallItem;

  @NonNull
  public final ConstraintLayout clOrderNumber;

  @NonNull
  public final ConstraintLayout clPaymentItem;

  @NonNull
  public final ConstraintLayout clPaymentRecord;

  @NonNull
  public final ConstraintLayout clRecordItem;

  @NonNull
  public final ConstraintLayout clRecordLastTime;

  @NonNull
  public final ConstraintLayout clRefuseDescInfo;

  @NonNull
  public final ConstraintLayout clRefuseInfo;

  @NonNull
  public final ImageView ivIndicator;

  /**
   * No adapter or layout manager is set on this RecyclerView here, so whoever owns the binding has
   * to supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final TextView tvGoOrderDetail;

  @NonNull
  public final TextView tvGoRecordDetail;

  @NonNull
  public final TextView tvNoneOrder;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeContentHint;

  @NonNull
  public final TextView tvNoticeType;

  @NonNull
  public final TextView tvNoticeTypeHint;

  @NonNull
  public final TextView tvOneKeyCallContent;

  @NonNull
  public final TextView tvOneKeyCallContentHint;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberHint;

  @NonNull
  public final TextView tvPaymentMoney;

  @NonNull
  public final TextView tvPaymentMoneyHint;

  @NonNull
  public final TextView tvPaymentRecordHint;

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
  public final TextView tvRecordNumber;

  @NonNull
  public final TextView tvRecordPicHint;

  @NonNull
  public final TextView tvRecordRemark;

  @NonNull
  public final TextView tvRecordRemarkHint;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordResultHint;

  @NonNull
  public final TextView tvRecordTime1;

  @NonNull
  public final TextView tvRecordTime2;

  @NonNull
  public final TextView tvRecordTimeHint;

  @NonNull
  public final TextView tvRecordType;

  @NonNull
  public final TextView tvRefuseDesc;

  @NonNull
  public final TextView tvRefuseDescHint;

  @NonNull
  public final TextView tvRefuseReason;

  @NonNull
  public final TextView tvRefuseReasonHint;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLine;

  /**
   * Marked Bindable for change notification; getBean reads it back, and it stays null until
   * something assigns it.
   */
  @Bindable
  protected PaymentRecordBean mBean;

  /**
   * Arguments are matched by position, so the subclass must pass views in exactly this order.
   * Swapping two of the same type, say two TextViews, still compiles but leaves each field
   * pointing at the other view. _localFieldCount goes straight to the superclass as the number of
   * observable fields the subclass watches.
   */
  protected ItemPaymentRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, Barrier barrierOne, ConstraintLayout clContent,
      ConstraintLayout clNoticeItem, ConstraintLayout clOneKeyCallItem,
      ConstraintLayout clOrderNumber, ConstraintLayout clPaymentItem,
      ConstraintLayout clPaymentRecord, ConstraintLayout clRecordItem,
      ConstraintLayout clRecordLastTime, ConstraintLayout clRefuseDescInfo,
      ConstraintLayout clRefuseInfo, ImageView ivIndicator, RecyclerView rvPicList,
      TextView tvGoOrderDetail, TextView tvGoRecordDetail, TextView tvNoneOrder,
      TextView tvNoticeContent, TextView tvNoticeContentHint, TextView tvNoticeType,
      TextView tvNoticeTypeHint, TextView tvOneKeyCallContent, TextView tvOneKeyCallContentHint,
      TextView tvOrderNumber, TextView tvOrderNumberHint, TextView tvPaymentMoney,
      TextView tvPaymentMoneyHint, TextView tvPaymentRecordHint, TextView tvRecordAgainTime,
      TextView tvRecordAgainTimeHint, TextView tvRecordClient, TextView tvRecordClientHint,
      TextView tvRecordLastTime, TextView tvRecordLastTimeHint, TextView tvRecordNumber,
      TextView tvRecordPicHint, TextView tvRecordRemark, TextView tvRecordRemarkHint,
      TextView tvRecordResult, TextView tvRecordResultHint, TextView tvRecordTime1,
      TextView tvRecordTime2, TextView tvRecordTimeHint, TextView tvRecordType,
      TextView tvRefuseDesc, TextView tvRefuseDescHint, TextView tvRefuseReason,
      TextView tvRefuseReasonHint, View viewBottom, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is copied into its same-named field with no check, so a null argument leaves
    // that field null despite the non-null annotation.
    this.barrier = barrier;
    this.barrierOne = barrierOne;
    this.clContent = clContent;
    this.clNoticeItem = clNoticeItem;
    this.clOneKeyCallItem = clOneKeyCallItem;
    this.clOrderNumber = clOrderNumber;
    this.clPaymentItem = clPaymentItem;
    this.clPaymentRecord = clPaymentRecord;
    this.clRecordItem = clRecordItem;
    this.clRecordLastTime = clRecordLastTime;
    this.clRefuseDescInfo = clRefuseDescInfo;
    this.clRefuseInfo = clRefuseInfo;
    this.ivIndicator = ivIndicator;
    this.rvPicList = rvPicList;
    this.tvGoOrderDetail = tvGoOrderDetail;
    this.tvGoRecordDetail = tvGoRecordDetail;
    this.tvNoneOrder = tvNoneOrder;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeContentHint = tvNoticeContentHint;
    this.tvNoticeType = tvNoticeType;
    this.tvNoticeTypeHint = tvNoticeTypeHint;
    this.tvOneKeyCallContent = tvOneKeyCallContent;
    this.tvOneKeyCallContentHint = tvOneKeyCallContentHint;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberHint = tvOrderNumberHint;
    this.tvPaymentMoney = tvPaymentMoney;
    this.tvPaymentMoneyHint = tvPaymentMoneyHint;
    this.tvPaymentRecordHint = tvPaymentRecordHint;
    this.tvRecordAgainTime = tvRecordAgainTime;
    this.tvRecordAgainTimeHint = tvRecordAgainTimeHint;
    this.tvRecordClient = tvRecordClient;
    this.tvRecordClientHint = tvRecordClientHint;
    this.tvRecordLastTime = tvRecordLastTime;
    this.tvRecordLastTimeHint = tvRecordLastTimeHint;
    this.tvRecordNumber = tvRecordNumber;
    this.tvRecordPicHint = tvRecordPicHint;
    this.tvRecordRemark = tvRecordRemark;
    this.tvRecordRemarkHint = tvRecordRemarkHint;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordResultHint = tvRecordResultHint;
    this.tvRecordTime1 = tvRecordTime1;
    this.tvRecordTime2 = tvRecordTime2;
    this.tvRecordTimeHint = tvRecordTimeHint;
    this.tvRecordType = tvRecordType;
    this.tvRefuseDesc = tvRefuseDesc;
    this.tvRefuseDescHint = tvRefuseDescHint;
    this.tvRefuseReason = tvRefuseReason;
    this.tvRefuseReasonHint = tvRefuseReasonHint;
    this.viewBottom = viewBottom;
    this.viewLine = viewLine;
  }

  /**
   * getBean returns mBean, so it reflects the bean passed here only if the implementation assigns
   * that field.
   */
  public abstract void setBean(@Nullable PaymentRecordBean bean);

  @Nullable
  public PaymentRecordBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPaymentRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, LayoutInflater uses the parent only for layout parameters and the
    // caller adds the root view itself, the usual case for a list item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent may be null here, unlike in the non-deprecated three-argument overload.
    return ViewDataBinding.<ItemPaymentRecordLayoutBinding>inflateInternal(inflater, R.layout.item_payment_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // For a view with no parent yet; it reaches inflateInternal with a null parent and no attach,
    // so the root gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentRecordLayoutBinding>inflateInternal(inflater, R.layout.item_payment_record_layout, null, false, component);
  }

  public static ItemPaymentRecordLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_payment_record_layout, the layout id passed to the
    // lookup.
    return (ItemPaymentRecordLayoutBinding)bind(component, view, R.layout.item_payment_record_layout);
  }
}
