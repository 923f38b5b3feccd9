/*
 * Exposes the 19 views of activity_payment_record_add_layout as public final fields, so callers
 * can reach each one directly. The protected constructor is the only place these fields are
 * assigned, and it receives the views already found and cast by a subclass. The static inflate and
 * bind overloads create instances. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their component-taking twins, which hand this layout's
 * resource id to ViewDataBinding so the matching concrete class is built.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belvabex.common.view.CommonBottomButton;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_payment_record_add_layout with 19 views. Each is final and set once in the constructor.
 */
public abstract class ActivityPaymentRecordAddLayoutBinding extends ViewDataBinding {

  @NonNull
  public final CommonBottomButton btnSubmit;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  @NonNull
  public final ConstraintLayout clRefuseDetailInfo;

  @NonNull
  public final CommonMenuItem cmChooseRoom;

  @NonNull
  public final CommonMenuItem cmNextTime;

  @NonNull
  public final CommonMenuItem cmRecordClient;

  @NonNull
  public final CommonMenuItem cmRecordLastTime;

  @NonNull
  public final CommonMenuItem cmRecordTime;

  @NonNull
  public final CommonMenuItem cmRecordType;

  @NonNull
  public final CommonMenuItem cmRefuseReason;

  @NonNull
  public final EditText etInputRefuse;

  @NonNull
  public final EditText etInputRemark;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbWillNo;

  @NonNull
  public final RadioButton rbWillYes;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgWillGroup;

  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final TextView tvRemarkTitle;

  /**
   * Views arrive in the same alphabetical order as the fields, after the three base-class
   * arguments. A subclass must put each view in its own position, because the types cannot catch a
   * swap between views of one type, such as the seven CommonMenuItems or the four RadioButtons.
   */
  protected ActivityPaymentRecordAddLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonBottomButton btnSubmit, ConstraintLayout clOrderInfo, ConstraintLayout clRefuseDetailInfo, CommonMenuItem cmChooseRoom, CommonMenuItem cmNextTime, CommonMenuItem cmRecordClient, CommonMenuItem cmRecordLastTime, CommonMenuItem cmRecordTime, CommonMenuItem cmRecordType, CommonMenuItem cmRefuseReason, EditText etInputRefuse, EditText etInputRemark, RadioButton rbNo, RadioButton rbWillNo, RadioButton rbWillYes, RadioButton rbYes, RadioGroup rgWillGroup, RecyclerView rvPicList, TextView tvRemarkTitle) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clOrderInfo = clOrderInfo;
    this.clRefuseDetailInfo = clRefuseDetailInfo;
    this.cmChooseRoom = cmChooseRoom;
    this.cmNextTime = cmNextTime;
    this.cmRecordClient = cmRecordClient;
    this.cmRecordLastTime = cmRecordLastTime;
    this.cmRecordTime = cmRecordTime;
    this.cmRecordType = cmRecordType;
    this.cmRefuseReason = cmRefuseReason;
    this.etInputRefuse = etInputRefuse;
    this.etInputRemark = etInputRemark;
    this.rbNo = rbNo;
    this.rbWillNo = rbWillNo;
    this.rbWillYes = rbWillYes;
    this.rbYes = rbYes;
    this.rgWillGroup = rgWillGroup;
    this.rvPicList = rvPicList;
    this.tvRemarkTitle = tvRemarkTitle;
  }

  @NonNull
  public static ActivityPaymentRecordAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at call time, so one set earlier
    // through setDefaultComponent applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPaymentRecordAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root. When attachToRoot is false, root still supplies layout params for the
    // layout's top view, but the tree is not added to it.
    return ViewDataBinding.<ActivityPaymentRecordAddLayoutBinding>inflateInternal(inflater, R.layout.activity_payment_record_add_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentRecordAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPaymentRecordAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false returns a detached tree whose top view has no
    // parent-derived layout params.
    return ViewDataBinding.<ActivityPaymentRecordAddLayoutBinding>inflateInternal(inflater, R.layout.activity_payment_record_add_layout, null, false, component);
  }

  public static ActivityPaymentRecordAddLayoutBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones; the default component applies
    // here as it does in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPaymentRecordAddLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view's class, selects which binding type is built; the cast then
    // narrows it to this type.
    return (ActivityPaymentRecordAddLayoutBinding)bind(component, view, R.layout.activity_payment_record_add_layout);
  }
}
