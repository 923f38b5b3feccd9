/*
 * Holds typed references to the thirteen views of the fragment_special_panel_feedback layout and
 * offers static factories that inflate that layout or attach to a copy that is already inflated.
 * The inflate and bind overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. Those overloads hand the layout id to ViewDataBinding,
 * which returns the concrete subclass, and that subclass fills every field through the protected
 * constructor. Callers reach the reading views, the photo picker, the photo list and the bottom
 * buttons through these final fields instead of looking views up by id.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.view.CommonAddPicView;
import com.braberel.manager.view.PanelReadValueView;
import com.belvabex.common.view.CommonTwoButton;

/**
 * Abstract, so instances come only from a subclass; every field is final and set once in the
 * constructor, so a binding's view references never change after it is built.
 */
public abstract class FragmentSpecialPanelFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final CommonTwoButton bottomBtn;

  @NonNull
  public final ConstraintLayout clAbnormalSetting;

  @NonNull
  public final ConstraintLayout clPanelPhotoLayout;

  @NonNull
  public final PanelReadValueView currentPanelRealValue;

  @NonNull
  public final TextView infraredBtn;

  @NonNull
  public final PanelReadValueView inputPanelReadValue;

  @NonNull
  public final PanelReadValueView lastPanelReadValue;

  @NonNull
  public final PanelReadValueView lastPanelRealValue;

  @NonNull
  public final RecyclerView picShowView;

  @NonNull
  public final CommonAddPicView picView;

  @NonNull
  public final TextView tvAbnormalSetting;

  @NonNull
  public final TextView tvPanelPhotoHint;

  @NonNull
  public final TextView tvPanelPhotoImportant;

  /**
   * Takes the views in the same order as the fields are declared, and a subclass must pass them in
   * that order. The four PanelReadValueView arguments share a type, so swapping two of them would
   * still compile but point a field at the wrong view.
   */
  protected FragmentSpecialPanelFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTwoButton bottomBtn, ConstraintLayout clAbnormalSetting,
      ConstraintLayout clPanelPhotoLayout, PanelReadValueView currentPanelRealValue,
      TextView infraredBtn, PanelReadValueView inputPanelReadValue,
      PanelReadValueView lastPanelReadValue, PanelReadValueView lastPanelRealValue,
      RecyclerView picShowView, CommonAddPicView picView, TextView tvAbnormalSetting,
      TextView tvPanelPhotoHint, TextView tvPanelPhotoImportant) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.clAbnormalSetting = clAbnormalSetting;
    this.clPanelPhotoLayout = clPanelPhotoLayout;
    this.currentPanelRealValue = currentPanelRealValue;
    this.infraredBtn = infraredBtn;
    this.inputPanelReadValue = inputPanelReadValue;
    this.lastPanelReadValue = lastPanelReadValue;
    this.lastPanelRealValue = lastPanelRealValue;
    this.picShowView = picShowView;
    this.picView = picView;
    this.tvAbnormalSetting = tvAbnormalSetting;
    this.tvPanelPhotoHint = tvPanelPhotoHint;
    this.tvPanelPhotoImportant = tvPanelPhotoImportant;
  }

  public static FragmentSpecialPanelFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. With attachToRoot false, root
    // only provides layout parameters and the caller adds the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Form that takes an explicit component; the three-argument overload reaches it with the default
   * component.
   */
  @Deprecated
  public static FragmentSpecialPanelFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id under the given parent and returns the binding
    // created for it, cast to this type.
    return ViewDataBinding.<FragmentSpecialPanelFeedbackBinding>inflateInternal(inflater, R.layout.fragment_special_panel_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialPanelFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpecialPanelFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view comes back detached, with no
    // layout parameters from a container.
    return ViewDataBinding.<FragmentSpecialPanelFeedbackBinding>inflateInternal(inflater, R.layout.fragment_special_panel_feedback, null, false, component);
  }

  public static FragmentSpecialPanelFeedbackBinding bind(@NonNull View view) {
    // Builds a binding over a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpecialPanelFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the layout id resolves to a binding of this class, so the view
    // passed in is expected to be the root of fragment_special_panel_feedback.
    return (FragmentSpecialPanelFeedbackBinding)bind(component, view, R.layout.fragment_special_panel_feedback);
  }
}
