/*
 * Declares typed handles for the views of the owner-info detail layout, plus static entry points
 * that create a binding for it. Each inflate overload ends in inflateInternal with the detail
 * layout resource. The bind overloads wrap a view that already exists. The overloads without a
 * component argument supply DataBindingUtil's default component. A concrete subclass passes every
 * view into the protected constructor, which only stores them.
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
import com.braberel.manager.widget.CommonMenuItem;

public abstract class ActivityVerifyOwnerInfoDetailBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so any view class in the layout fits this handle.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final CommonMenuItem cmAge;

  @NonNull
  public final CommonMenuItem cmBabySitter;

  @NonNull
  public final CommonMenuItem cmCardNumber;

  @NonNull
  public final CommonMenuItem cmCardType;

  @NonNull
  public final CommonMenuItem cmDwellStatus;

  @NonNull
  public final CommonMenuItem cmHealthStatus;

  @NonNull
  public final CommonMenuItem cmHobby;

  @NonNull
  public final CommonMenuItem cmIdentify;

  @NonNull
  public final CommonMenuItem cmImportance;

  @NonNull
  public final CommonMenuItem cmMaritalStatus;

  @NonNull
  public final CommonMenuItem cmName;

  @NonNull
  public final CommonMenuItem cmPet;

  @NonNull
  public final CommonMenuItem cmPhone;

  @NonNull
  public final CommonMenuItem cmPolitics;

  @NonNull
  public final CommonMenuItem cmRegular;

  @NonNull
  public final CommonMenuItem cmSex;

  @NonNull
  public final RecyclerView rvParkingList;

  @NonNull
  public final TextView tvRefuseReason;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkHint;

  /**
   * Parameters come in alphabetical field order, not layout order. A subclass must pass views in
   * exactly this order, because sixteen parameters share the type CommonMenuItem and a swapped
   * pair would still compile.
   */
  protected ActivityVerifyOwnerInfoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, CommonMenuItem cmAge, CommonMenuItem cmBabySitter,
      CommonMenuItem cmCardNumber, CommonMenuItem cmCardType, CommonMenuItem cmDwellStatus,
      CommonMenuItem cmHealthStatus, CommonMenuItem cmHobby, CommonMenuItem cmIdentify,
      CommonMenuItem cmImportance, CommonMenuItem cmMaritalStatus, CommonMenuItem cmName,
      CommonMenuItem cmPet, CommonMenuItem cmPhone, CommonMenuItem cmPolitics,
      CommonMenuItem cmRegular, CommonMenuItem cmSex, RecyclerView rvParkingList,
      TextView tvRefuseReason, TextView tvRemark, TextView tvRemarkHint) {
    // _localFieldCount sizes the parent's table of observed fields; the detail subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.cmAge = cmAge;
    this.cmBabySitter = cmBabySitter;
    this.cmCardNumber = cmCardNumber;
    this.cmCardType = cmCardType;
    this.cmDwellStatus = cmDwellStatus;
    this.cmHealthStatus = cmHealthStatus;
    this.cmHobby = cmHobby;
    this.cmIdentify = cmIdentify;
    this.cmImportance = cmImportance;
    this.cmMaritalStatus = cmMaritalStatus;
    this.cmName = cmName;
    this.cmPet = cmPet;
    this.cmPhone = cmPhone;
    this.cmPolitics = cmPolitics;
    this.cmRegular = cmRegular;
    this.cmSex = cmSex;
    this.rvParkingList = rvParkingList;
    this.tvRefuseReason = tvRefuseReason;
    this.tvRemark = tvRemark;
    this.tvRemarkHint = tvRemarkHint;
  }

  @NonNull
  public static ActivityVerifyOwnerInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using DataBindingUtil's default component, which is null
    // unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyOwnerInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to root as a child.
    return ViewDataBinding.<ActivityVerifyOwnerInfoDetailBinding>inflateInternal(inflater, R.layout.activity_verify_owner_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyOwnerInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyOwnerInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout_ attributes have no parent to resolve against,
    // and the result stays detached.
    return ViewDataBinding.<ActivityVerifyOwnerInfoDetailBinding>inflateInternal(inflater, R.layout.activity_verify_owner_info_detail, null, false, component);
  }

  public static ActivityVerifyOwnerInfoDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, for example one set by an activity, instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyOwnerInfoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from activity_verify_owner_info_detail; the library
    // checks the root's tag and fails for a view from another layout.
    return (ActivityVerifyOwnerInfoDetailBinding)bind(component, view, R.layout.activity_verify_owner_info_detail);
  }
}
