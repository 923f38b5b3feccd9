/*
 * Holds typed references to each view of the illegal decoration feedback form that has an id.
 * These are a title bar, a CommonMenuItem, four AppCompatEditText inputs, four ConstraintLayout
 * containers, four TextViews, four plain View fields, a CommonAddPicView and a bottom button. The
 * constructor stores each view once in a final field. The static inflate and bind overloads return
 * a subclass instance for R.layout.activity_illegal_decoration_feedback, and those without a
 * component fill in DataBindingUtil's default and delegate.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.view.CommonAddPicView;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivityIllegalDecorationFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomButton bottomButton;

  @NonNull
  public final ConstraintLayout clIllegalDesc;

  @NonNull
  public final ConstraintLayout clIllegalReason;

  @NonNull
  public final ConstraintLayout clIllegalRemark;

  @NonNull
  public final ConstraintLayout clOtherIllegalType;

  @NonNull
  public final CommonMenuItem cmIllegalType;

  @NonNull
  public final AppCompatEditText etIllegalDesc;

  @NonNull
  public final AppCompatEditText etIllegalReason;

  @NonNull
  public final AppCompatEditText etIllegalRemark;

  @NonNull
  public final AppCompatEditText etOtherIllegalType;

  @NonNull
  public final CommonAddPicView picView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvIllegalDescHint;

  @NonNull
  public final TextView tvIllegalReasonHint;

  @NonNull
  public final TextView tvIllegalRemarkHint;

  @NonNull
  public final TextView tvOther;

  /**
   * These four fields are declared as plain View, so without a cast they only reach View methods.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  /**
   * Parameters follow field-name order. A subclass must pass its views in exactly this order,
   * because several share a type and a swap between them would still compile.
   */
  protected ActivityIllegalDecorationFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomButton bottomButton, ConstraintLayout clIllegalDesc,
      ConstraintLayout clIllegalReason, ConstraintLayout clIllegalRemark,
      ConstraintLayout clOtherIllegalType, CommonMenuItem cmIllegalType,
      AppCompatEditText etIllegalDesc, AppCompatEditText etIllegalReason,
      AppCompatEditText etIllegalRemark, AppCompatEditText etOtherIllegalType,
      CommonAddPicView picView, CommonTitleBar titleBar, TextView tvIllegalDescHint,
      TextView tvIllegalReasonHint, TextView tvIllegalRemarkHint, TextView tvOther, View viewLine1,
      View viewLine2, View viewLine3, View viewLine4) {
    // _localFieldCount sizes the set of observed local fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.clIllegalDesc = clIllegalDesc;
    this.clIllegalReason = clIllegalReason;
    this.clIllegalRemark = clIllegalRemark;
    this.clOtherIllegalType = clOtherIllegalType;
    this.cmIllegalType = cmIllegalType;
    this.etIllegalDesc = etIllegalDesc;
    this.etIllegalReason = etIllegalReason;
    this.etIllegalRemark = etIllegalRemark;
    this.etOtherIllegalType = etOtherIllegalType;
    this.picView = picView;
    this.titleBar = titleBar;
    this.tvIllegalDescHint = tvIllegalDescHint;
    this.tvIllegalReasonHint = tvIllegalReasonHint;
    this.tvIllegalRemarkHint = tvIllegalRemarkHint;
    this.tvOther = tvOther;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @NonNull
  public static ActivityIllegalDecorationFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards. Root must be non-null on this path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIllegalDecorationFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding. With attachToRoot false,
    // the view only takes root's layout params and is not added to it.
    return ViewDataBinding.<ActivityIllegalDecorationFeedbackBinding>inflateInternal(inflater, R.layout.activity_illegal_decoration_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIllegalDecorationFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIllegalDecorationFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<ActivityIllegalDecorationFeedbackBinding>inflateInternal(inflater, R.layout.activity_illegal_decoration_feedback, null, false, component);
  }

  public static ActivityIllegalDecorationFeedbackBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIllegalDecorationFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views of this layout, because ViewDataBinding.bind chooses the
    // binding by the layout id passed in.
    return (ActivityIllegalDecorationFeedbackBinding)bind(component, view, R.layout.activity_illegal_decoration_feedback);
  }
}
