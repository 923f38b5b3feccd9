/*
 * Gives callers typed access to the fourteen views of item_payment_call_layout (a Guideline and
 * thirteen TextViews) and holds one bindable PaymentCallManagerBean, while leaving setBean and all
 * view updates to a concrete subclass. The static inflate and bind factories create instances from
 * the layout id, and a subclass constructor stores the views found in the inflated tree. Callers
 * inflate the layout or bind an existing view, then call setBean; getBean returns whatever was
 * last set, or null before the first call.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.PaymentCallManagerBean;

/**
 * Typed view holder for item_payment_call_layout with 14 views. Each is final and set once in the constructor.
 */
public abstract class ItemPaymentCallLayoutBinding extends ViewDataBinding {

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvBillScope;

  @NonNull
  public final TextView tvBillScopeHint;

  @NonNull
  public final TextView tvCompleteTask;

  @NonNull
  public final TextView tvCompleteTaskHint;

  @NonNull
  public final TextView tvNoticeType;

  @NonNull
  public final TextView tvNoticeTypeHint;

  @NonNull
  public final TextView tvSendFrequency;

  @NonNull
  public final TextView tvSendFrequencyHint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTask;

  @NonNull
  public final TextView tvTotalTaskHint;

  /**
   * Holds the item being shown; the subclass's setBean writes it directly, and it stays null until
   * that first call.
   */
  @Bindable
  protected PaymentCallManagerBean mBean;

  /**
   * A concrete subclass calls this with views already found in the inflated tree; each argument
   * lands in the field of the same name, so argument order must match this parameter list exactly,
   * and _localFieldCount tells ViewDataBinding how many observable fields to watch.
   */
  protected ItemPaymentCallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, TextView tvBillScope, TextView tvBillScopeHint, TextView tvCompleteTask, TextView tvCompleteTaskHint, TextView tvNoticeType, TextView tvNoticeTypeHint, TextView tvSendFrequency, TextView tvSendFrequencyHint, TextView tvTime, TextView tvTimeHint, TextView tvTitle, TextView tvTotalTask, TextView tvTotalTaskHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.tvBillScope = tvBillScope;
    this.tvBillScopeHint = tvBillScopeHint;
    this.tvCompleteTask = tvCompleteTask;
    this.tvCompleteTaskHint = tvCompleteTaskHint;
    this.tvNoticeType = tvNoticeType;
    this.tvNoticeTypeHint = tvNoticeTypeHint;
    this.tvSendFrequency = tvSendFrequency;
    this.tvSendFrequencyHint = tvSendFrequencyHint;
    this.tvTime = tvTime;
    this.tvTimeHint = tvTimeHint;
    this.tvTitle = tvTitle;
    this.tvTotalTask = tvTotalTask;
    this.tvTotalTaskHint = tvTotalTaskHint;
  }

  public abstract void setBean(@Nullable PaymentCallManagerBean bean);

  @Nullable
  public PaymentCallManagerBean getBean() {
    return mBean;
  }

  /**
   * Uses the app-wide default DataBindingComponent; with attachToRoot false, root only supplies
   * layout params and the caller adds the view itself.
   */
  @NonNull
  public static ItemPaymentCallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPaymentCallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the parentless form below; both inflate
    // R.layout.item_payment_call_layout and return the binding for its root.
    return ViewDataBinding.<ItemPaymentCallLayoutBinding>inflateInternal(inflater, R.layout.item_payment_call_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPaymentCallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentCallLayoutBinding>inflateInternal(inflater, R.layout.item_payment_call_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a reused list item; no new views are
   * created.
   */
  public static ItemPaymentCallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPaymentCallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library pick the binding class for item_payment_call_layout,
    // which is why the result can be cast to this type.
    return (ItemPaymentCallLayoutBinding)bind(component, view, R.layout.item_payment_call_layout);
  }
}
