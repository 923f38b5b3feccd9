/*
 * Exposes the views of the order handling screen as typed fields: a title bar, a warning strip
 * with a delete icon, a photo section with an add-picture view, a remark field and a bottom
 * button. Callers can read the remark and wire up actions without looking views up. The static
 * inflate and bind overloads all resolve to ViewDataBinding with
 * R.layout.activity_maint_order_deal_with_layout, and those without a component use
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so the class holds only view
 * references.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.view.CommonAddPicView;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivityMaintOrderDealWithLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomButton bottomBtn;

  @NonNull
  public final CommonAddPicView clAddPic;

  @NonNull
  public final ConstraintLayout clPhotoContent;

  @NonNull
  public final ConstraintLayout clTopTip;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivWarnTip;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPhotoImportant;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvWarnTip;

  /**
   * The subclass passes the views in exactly this parameter order. Swapping two arguments of the
   * same type, such as the four TextViews, would still compile but point fields at the wrong
   * views.
   */
  protected ActivityMaintOrderDealWithLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomButton bottomBtn, CommonAddPicView clAddPic,
      ConstraintLayout clPhotoContent, ConstraintLayout clTopTip, AppCompatEditText etRemark,
      ImageView ivDelete, ImageView ivWarnTip, CommonTitleBar titleBar, TextView tvPhoto,
      TextView tvPhotoImportant, TextView tvRemark, TextView tvWarnTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.clAddPic = clAddPic;
    this.clPhotoContent = clPhotoContent;
    this.clTopTip = clTopTip;
    this.etRemark = etRemark;
    this.ivDelete = ivDelete;
    this.ivWarnTip = ivWarnTip;
    this.titleBar = titleBar;
    this.tvPhoto = tvPhoto;
    this.tvPhotoImportant = tvPhotoImportant;
    this.tvRemark = tvRemark;
    this.tvWarnTip = tvWarnTip;
  }

  /**
   * attachToRoot follows LayoutInflater. True adds the inflated tree to root, while false only
   * uses root for layout parameters.
   */
  @NonNull
  public static ActivityMaintOrderDealWithLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller pass its own binding component instead of the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ActivityMaintOrderDealWithLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintOrderDealWithLayoutBinding>inflateInternal(inflater, R.layout.activity_maint_order_deal_with_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere until the caller adds it.
   */
  @NonNull
  public static ActivityMaintOrderDealWithLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintOrderDealWithLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintOrderDealWithLayoutBinding>inflateInternal(inflater, R.layout.activity_maint_order_deal_with_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_maint_order_deal_with_layout. The cast in the next
   * overload assumes the view came from that layout.
   */
  public static ActivityMaintOrderDealWithLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintOrderDealWithLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMaintOrderDealWithLayoutBinding)bind(component, view, R.layout.activity_maint_order_deal_with_layout);
  }
}
