/*
 * Holds typed references to the views of the item_performance_standard_detail layout, along with
 * the PerformanceStandardInfoBean they display. Instances come from the static inflate or bind
 * methods for that layout id. setBean then lets the subclass copy seven bean strings into the
 * standard name, type and content TextViews and the score and money hint and tip TextViews. The
 * other fields are only looked up by id, so nothing here reads or writes them. These include the
 * three input fields, the picture list and its add button, the guidelines and the divider views.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.braberel.manager.R;
import com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean;

public abstract class ItemPerformanceStandardDetailBinding extends ViewDataBinding {
  /**
   * All view fields are final and are set once by the constructor, in the parameter order the
   * subclass follows when it passes its slot array.
   */
  @NonNull
  public final ConstraintLayout clAddPic;

  @NonNull
  public final ConstraintLayout clPriceInfo;

  @NonNull
  public final ConstraintLayout clStandardInfo;

  /**
   * The TextInputEditText fields are not bound, so text typed into them does not flow back into
   * the bean through this class.
   */
  @NonNull
  public final TextInputEditText etInputDesc;

  @NonNull
  public final TextInputEditText etInputMoney;

  @NonNull
  public final TextInputEditText etInputScore;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivAddPic;

  /**
   * Nothing here sets an adapter or items on rvPicList.
   */
  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final TextView tvAddHint;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMoneyHint;

  @NonNull
  public final TextView tvMoneyTip;

  @NonNull
  public final TextView tvScoreHint;

  @NonNull
  public final TextView tvScoreTip;

  @NonNull
  public final TextView tvStandardContent;

  @NonNull
  public final TextView tvStandardName;

  @NonNull
  public final TextView tvStandardType;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  /**
   * Null until setBean runs; a null bean leaves the seven bound TextViews with null text.
   */
  @Bindable
  protected PerformanceStandardInfoBean mBean;

  /**
   * _localFieldCount counts the observable fields watched for changes, and the subclass passes 0;
   * the 23 view arguments follow the field order.
   */
  protected ItemPerformanceStandardDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAddPic, ConstraintLayout clPriceInfo,
      ConstraintLayout clStandardInfo, TextInputEditText etInputDesc, TextInputEditText etInputMoney,
      TextInputEditText etInputScore, Guideline guideline, Guideline guideline1, ImageView ivAddPic,
      RecyclerView rvPicList, TextView tvAddHint, TextView tvIndex, TextView tvMoneyHint,
      TextView tvMoneyTip, TextView tvScoreHint, TextView tvScoreTip, TextView tvStandardContent,
      TextView tvStandardName, TextView tvStandardType, View viewLine1, View viewLine2,
      View viewLine3, View viewLine4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddPic = clAddPic;
    this.clPriceInfo = clPriceInfo;
    this.clStandardInfo = clStandardInfo;
    this.etInputDesc = etInputDesc;
    this.etInputMoney = etInputMoney;
    this.etInputScore = etInputScore;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivAddPic = ivAddPic;
    this.rvPicList = rvPicList;
    this.tvAddHint = tvAddHint;
    this.tvIndex = tvIndex;
    this.tvMoneyHint = tvMoneyHint;
    this.tvMoneyTip = tvMoneyTip;
    this.tvScoreHint = tvScoreHint;
    this.tvScoreTip = tvScoreTip;
    this.tvStandardContent = tvStandardContent;
    this.tvStandardName = tvStandardName;
    this.tvStandardType = tvStandardType;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  /**
   * Implementations record the bean and schedule a rebind rather than touching the views at once.
   */
  public abstract void setBean(@Nullable PerformanceStandardInfoBean bean);

  @Nullable
  public PerformanceStandardInfoBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPerformanceStandardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false resolves the layout params from it without adding
    // the view, which is what a RecyclerView adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPerformanceStandardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceStandardDetailBinding>inflateInternal(inflater, R.layout.item_performance_standard_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPerformanceStandardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPerformanceStandardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and its layout params stay
    // unresolved.
    return ViewDataBinding.<ItemPerformanceStandardDetailBinding>inflateInternal(inflater, R.layout.item_performance_standard_detail, null, false, component);
  }

  public static ItemPerformanceStandardDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPerformanceStandardDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_performance_standard_detail layout; the result is cast
    // to this type.
    return (ItemPerformanceStandardDetailBinding)bind(component, view, R.layout.item_performance_standard_detail);
  }
}
