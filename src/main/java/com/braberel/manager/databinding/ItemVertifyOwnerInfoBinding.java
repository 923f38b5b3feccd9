/*
 * Declares the typed binding for item_vertify_owner_info: ten views fixed at construction and two
 * bindable values, a VerifyOwnerInfoBean and a Boolean status. ItemVertifyOwnerInfoBindingImpl
 * implements the abstract setters; each one stores its value, marks it dirty and requests a
 * rebind. The getters only return what was last stored. The static inflate and bind methods create
 * or attach a binding through the data binding runtime, using the default component unless one is
 * given.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerInfoBean;

/**
 * Typed view holder for item_vertify_owner_info with 11 views. Each is final and set once in the constructor.
 */
public abstract class ItemVertifyOwnerInfoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeHint;

  @NonNull
  public final TextView tvCompleteNum;

  @NonNull
  public final TextView tvOwnerClassify;

  @NonNull
  public final TextView tvOwnerType;

  @NonNull
  public final TextView tvStatus;

  /**
   * Null until setBean is called; the subclass reads it when writing the name and age scope text.
   */
  @Bindable
  protected VerifyOwnerInfoBean mBean;

  /**
   * Boxed, so it may be null; the subclass treats null as false and hides the edit and delete
   * controls.
   */
  @Bindable
  protected Boolean mStatus;

  /**
   * The subclass passes each view from its mapped array, for example ivDelete from slot 9 and
   * tvStatus from slot 1.
   */
  protected ItemVertifyOwnerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, ImageView ivEdit, ImageView ivStatus, ProgressBar progress, TextView tvAge, TextView tvAgeHint, TextView tvCompleteNum, TextView tvOwnerClassify, TextView tvOwnerType, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivStatus = ivStatus;
    this.progress = progress;
    this.tvAge = tvAge;
    this.tvAgeHint = tvAgeHint;
    this.tvCompleteNum = tvCompleteNum;
    this.tvOwnerClassify = tvOwnerClassify;
    this.tvOwnerType = tvOwnerType;
    this.tvStatus = tvStatus;
  }

  public abstract void setBean(@Nullable VerifyOwnerInfoBean bean);

  @Nullable
  public VerifyOwnerInfoBean getBean() {
    return mBean;
  }

  /**
   * Implemented by the subclass, which sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setStatus(@Nullable Boolean status);

  @Nullable
  public Boolean getStatus() {
    return mStatus;
  }

  @NonNull
  public static ItemVertifyOwnerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated row is added to root; when it is false, root is only
    // used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemVertifyOwnerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVertifyOwnerInfoBinding>inflateInternal(inflater, R.layout.item_vertify_owner_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVertifyOwnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemVertifyOwnerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVertifyOwnerInfoBinding>inflateInternal(inflater, R.layout.item_vertify_owner_info, null, false, component);
  }

  public static ItemVertifyOwnerInfoBinding bind(@NonNull View view) {
    // The view is expected to be the root of an item_vertify_owner_info layout, as the layout id
    // chooses the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemVertifyOwnerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVertifyOwnerInfoBinding)bind(component, view, R.layout.item_vertify_owner_info);
  }
}
