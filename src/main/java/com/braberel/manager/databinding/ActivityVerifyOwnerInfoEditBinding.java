/*
 * Declares typed handles for every view in the owner-info edit layout, plus static factories that
 * inflate that layout or wrap a view already inflated from it. The fields cover input widgets
 * (EditText, CheckBox, RadioButton and RadioGroup), menu rows, lists, hint labels, a save button
 * and divider views. The fields are final and are set once in the protected constructor. All
 * inflate paths reach inflateInternal with activity_verify_owner_info_edit. All bind paths cast
 * the result of the library's bind for the same layout. Entry points without a component argument
 * use DataBindingUtil's default component.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonBottomButton;

public abstract class ActivityVerifyOwnerInfoEditBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  /**
   * Typed as a CommonBottomButton rather than a platform Button, so the save action is reached
   * through that class's API.
   */
  @NonNull
  public final CommonBottomButton btnSave;

  /**
   * The only CheckBox in the layout; any checked state it has comes from the layout or from the
   * screen's code.
   */
  @NonNull
  public final CheckBox cbEstimateAge;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPhoneInfo;

  @NonNull
  public final ConstraintLayout clRemarkInfo;

  @NonNull
  public final CommonMenuItem cmAddPhone;

  @NonNull
  public final CommonMenuItem cmCardType;

  @NonNull
  public final CommonMenuItem cmDwellStatus;

  @NonNull
  public final CommonMenuItem cmHealthStatus;

  @NonNull
  public final CommonMenuItem cmIdentify;

  @NonNull
  public final CommonMenuItem cmImportance;

  @NonNull
  public final CommonMenuItem cmMaritalStatus;

  @NonNull
  public final CommonMenuItem cmPet;

  @NonNull
  public final CommonMenuItem cmPoliticsStatus;

  @NonNull
  public final CommonMenuItem cmRegular;

  /**
   * Free-text input for age; the EditText does not limit it to digits here, so callers that parse
   * it must handle non-numeric or empty text.
   */
  @NonNull
  public final EditText etInputAge;

  @NonNull
  public final EditText etInputCard;

  @NonNull
  public final EditText etInputHobby;

  @NonNull
  public final EditText etInputName;

  /**
   * Each RadioButton has its own handle, so the screen can read or set any choice directly without
   * going through a RadioGroup.
   */
  @NonNull
  public final RadioButton rbBabySitterNo;

  @NonNull
  public final RadioButton rbBabySitterYes;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  /**
   * The two RadioGroup handles let callers read a single checked id or listen for changes, instead
   * of checking each button one by one.
   */
  @NonNull
  public final RadioGroup rgBabySitter;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final RecyclerView rvParkingList;

  @NonNull
  public final RecyclerView rvPhoneList;

  /**
   * A NestedScrollView, so nested scrolling children such as the RecyclerView fields can work with
   * it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAgeHint;

  @NonNull
  public final TextView tvBabySitterHint;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvCardNumberHint;

  @NonNull
  public final TextView tvHobbyHint;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvRefuseReason;

  /**
   * Typed EditText even though it shares the tv prefix of the TextView fields, so it takes user
   * input and its getText returns an Editable.
   */
  @NonNull
  public final EditText tvRemark;

  @NonNull
  public final TextView tvRemarkHint;

  @NonNull
  public final TextView tvSexHint;

  /**
   * The divider handles are plain Views with no behavior of their own; their numbered names sort
   * as text, which is why viewLine10 to viewLine17 come before viewLine2.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine10;

  @NonNull
  public final View viewLine11;

  @NonNull
  public final View viewLine12;

  @NonNull
  public final View viewLine13;

  @NonNull
  public final View viewLine14;

  @NonNull
  public final View viewLine15;

  @NonNull
  public final View viewLine16;

  @NonNull
  public final View viewLine17;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine6;

  @NonNull
  public final View viewLine7;

  @NonNull
  public final View viewLine8;

  @NonNull
  public final View viewLine9;

  /**
   * Parameters follow alphabetical field order, with number suffixes sorted as text (viewLine1,
   * viewLine10 and so on up to viewLine17, then viewLine2). A subclass must match this order
   * exactly. Many parameters share a type (View, CommonMenuItem, EditText, TextView), so a
   * misplaced argument compiles and silently binds the wrong view.
   */
  protected ActivityVerifyOwnerInfoEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, CommonBottomButton btnSave, CheckBox cbEstimateAge,
      ConstraintLayout clContent, ConstraintLayout clPhoneInfo, ConstraintLayout clRemarkInfo,
      CommonMenuItem cmAddPhone, CommonMenuItem cmCardType, CommonMenuItem cmDwellStatus,
      CommonMenuItem cmHealthStatus, CommonMenuItem cmIdentify, CommonMenuItem cmImportance,
      CommonMenuItem cmMaritalStatus, CommonMenuItem cmPet, CommonMenuItem cmPoliticsStatus,
      CommonMenuItem cmRegular, EditText etInputAge, EditText etInputCard, EditText etInputHobby,
      EditText etInputName, RadioButton rbBabySitterNo, RadioButton rbBabySitterYes,
      RadioButton rbFemale, RadioButton rbMale, RadioGroup rgBabySitter, RadioGroup rgSex,
      RecyclerView rvParkingList, RecyclerView rvPhoneList, NestedScrollView scrollView,
      TextView tvAgeHint, TextView tvBabySitterHint, TextView tvBirthDate,
      TextView tvCardNumberHint, TextView tvHobbyHint, TextView tvNameHint, TextView tvRefuseReason,
      EditText tvRemark, TextView tvRemarkHint, TextView tvSexHint, View viewLine, View viewLine1,
      View viewLine10, View viewLine11, View viewLine12, View viewLine13, View viewLine14,
      View viewLine15, View viewLine16, View viewLine17, View viewLine2, View viewLine3,
      View viewLine4, View viewLine5, View viewLine6, View viewLine7, View viewLine8,
      View viewLine9) {
    // The parent receives the component, root and observed-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.btnSave = btnSave;
    this.cbEstimateAge = cbEstimateAge;
    this.clContent = clContent;
    this.clPhoneInfo = clPhoneInfo;
    this.clRemarkInfo = clRemarkInfo;
    this.cmAddPhone = cmAddPhone;
    this.cmCardType = cmCardType;
    this.cmDwellStatus = cmDwellStatus;
    this.cmHealthStatus = cmHealthStatus;
    this.cmIdentify = cmIdentify;
    this.cmImportance = cmImportance;
    this.cmMaritalStatus = cmMaritalStatus;
    this.cmPet = cmPet;
    this.cmPoliticsStatus = cmPoliticsStatus;
    this.cmRegular = cmRegular;
    this.etInputAge = etInputAge;
    this.etInputCard = etInputCard;
    this.etInputHobby = etInputHobby;
    this.etInputName = etInputName;
    this.rbBabySitterNo = rbBabySitterNo;
    this.rbBabySitterYes = rbBabySitterYes;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgBabySitter = rgBabySitter;
    this.rgSex = rgSex;
    this.rvParkingList = rvParkingList;
    this.rvPhoneList = rvPhoneList;
    this.scrollView = scrollView;
    this.tvAgeHint = tvAgeHint;
    this.tvBabySitterHint = tvBabySitterHint;
    this.tvBirthDate = tvBirthDate;
    this.tvCardNumberHint = tvCardNumberHint;
    this.tvHobbyHint = tvHobbyHint;
    this.tvNameHint = tvNameHint;
    this.tvRefuseReason = tvRefuseReason;
    this.tvRemark = tvRemark;
    this.tvRemarkHint = tvRemarkHint;
    this.tvSexHint = tvSexHint;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine10 = viewLine10;
    this.viewLine11 = viewLine11;
    this.viewLine12 = viewLine12;
    this.viewLine13 = viewLine13;
    this.viewLine14 = viewLine14;
    this.viewLine15 = viewLine15;
    this.viewLine16 = viewLine16;
    this.viewLine17 = viewLine17;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
    this.viewLine7 = viewLine7;
    this.viewLine8 = viewLine8;
    this.viewLine9 = viewLine9;
  }

  @NonNull
  public static ActivityVerifyOwnerInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // This form marks root @NonNull, while the four-argument form it calls accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyOwnerInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_verify_owner_info_edit under the optional parent and returns the binding
    // created for its root.
    return ViewDataBinding.<ActivityVerifyOwnerInfoEditBinding>inflateInternal(inflater, R.layout.activity_verify_owner_info_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyOwnerInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyOwnerInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false: the tree is returned detached, and the root's layout_
    // attributes are not resolved against a parent.
    return ViewDataBinding.<ActivityVerifyOwnerInfoEditBinding>inflateInternal(inflater, R.layout.activity_verify_owner_info_edit, null, false, component);
  }

  public static ActivityVerifyOwnerInfoEditBinding bind(@NonNull View view) {
    // Uses the default component, just as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyOwnerInfoEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from activity_verify_owner_info_edit; the library checks
    // the root's tag and fails for any other layout.
    return (ActivityVerifyOwnerInfoEditBinding)bind(component, view, R.layout.activity_verify_owner_info_edit);
  }
}
