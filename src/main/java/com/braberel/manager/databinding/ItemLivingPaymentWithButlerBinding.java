/*
 * Exposes final handles to the llTag layout and the address text of the living-payment row, a bean
 * slot, and static entry points that inflate the row or wrap an existing root. Data enters through
 * setBean, which the subclass implements to store the bean and schedule a rebind, and getBean
 * returns whatever was last stored. The overloads without a component pass DataBindingUtil's
 * default one on to the deprecated overloads, which call the ViewDataBinding helpers with this
 * layout's id.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean;

/**
 * Typed view holder for item_living_payment_with_butler with 2 views. Each is final and set once in the constructor.
 */
public abstract class ItemLivingPaymentWithButlerBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView text;

  /**
   * Only the subclass's setBean writes this; it is kept here so getBean works on the base type.
   */
  @Bindable
  protected LivingPaymentNewMainBean mBean;

  protected ItemLivingPaymentWithButlerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTag, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTag = llTag;
    this.text = text;
  }

  /**
   * Use this rather than the field: the implementation also marks the binding dirty and requests a
   * rebind, and a null bean clears both texts on the next pass.
   */
  public abstract void setBean(@Nullable LivingPaymentNewMainBean bean);

  @Nullable
  public LivingPaymentNewMainBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemLivingPaymentWithButlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLivingPaymentWithButlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, as with LayoutInflater.inflate; with false
    // root only supplies layout params.
    return ViewDataBinding.<ItemLivingPaymentWithButlerBinding>inflateInternal(inflater, R.layout.item_living_payment_with_butler, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLivingPaymentWithButlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLivingPaymentWithButlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLivingPaymentWithButlerBinding>inflateInternal(inflater, R.layout.item_living_payment_with_butler, null, false, component);
  }

  public static ItemLivingPaymentWithButlerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLivingPaymentWithButlerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_living_payment_with_butler.
    return (ItemLivingPaymentWithButlerBinding)bind(component, view, R.layout.item_living_payment_with_butler);
  }
}
