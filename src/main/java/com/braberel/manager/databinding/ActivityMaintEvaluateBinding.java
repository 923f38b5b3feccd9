/*
 * Holds typed references to the views of the maintenance evaluation layout and to the
 * MaintEvaluateModel it shows. It also offers static factories that either inflate that layout or
 * wrap a view already built from it. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_maint_evaluate, so the data binding runtime builds the returned object.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). The model is
 * changed through the abstract setModel, whose implementation marks the score bindings dirty and
 * schedules a rebind.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.ui.maintain.model.MaintEvaluateModel;
import com.braberel.manager.view.CommonAddPicView;
import com.belvabex.common.view.CommonBottomButton;

public abstract class ActivityMaintEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  @NonNull
  public final CommonBottomButton btnSave;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EditText etAddDesc;

  @NonNull
  public final SimpleRatingBar qualityRatingBar;

  @NonNull
  public final SimpleRatingBar speedRatingBar;

  @NonNull
  public final TextView tvQualityHint;

  @NonNull
  public final TextView tvQualityScore;

  @NonNull
  public final TextView tvSpeedHint;

  @NonNull
  public final TextView tvSpeedScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonAddPicView uploadLayout;

  @NonNull
  public final View viewLine;

  /**
   * The current model, read by getModel. setModel writes it and also schedules the rebind, so
   * assigning this field directly leaves the views unchanged until something else triggers a pass.
   */
  @Bindable
  protected MaintEvaluateModel mModel;

  /**
   * Receives each view already located by the subclass. _localFieldCount is the number of
   * observable fields the subclass watches, which is two in ActivityMaintEvaluateBindingImpl.
   */
  protected ActivityMaintEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bar, CommonBottomButton btnSave, ConstraintLayout clBottom, ConstraintLayout clTop,
      EditText etAddDesc, SimpleRatingBar qualityRatingBar, SimpleRatingBar speedRatingBar,
      TextView tvQualityHint, TextView tvQualityScore, TextView tvSpeedHint, TextView tvSpeedScore,
      TextView tvTitle, CommonAddPicView uploadLayout, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.btnSave = btnSave;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.etAddDesc = etAddDesc;
    this.qualityRatingBar = qualityRatingBar;
    this.speedRatingBar = speedRatingBar;
    this.tvQualityHint = tvQualityHint;
    this.tvQualityScore = tvQualityScore;
    this.tvSpeedHint = tvSpeedHint;
    this.tvSpeedScore = tvSpeedScore;
    this.tvTitle = tvTitle;
    this.uploadLayout = uploadLayout;
    this.viewLine = viewLine;
  }

  /**
   * A null model is accepted: executeBindings then reads no LiveData and passes null text to both
   * score views.
   */
  public abstract void setModel(@Nullable MaintEvaluateModel model);

  @Nullable
  public MaintEvaluateModel getModel() {
    return mModel;
  }

  /**
   * attachToRoot follows LayoutInflater. True adds the inflated tree to root, while false only
   * uses root for layout parameters.
   */
  @NonNull
  public static ActivityMaintEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller supply its own binding component instead of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ActivityMaintEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintEvaluateBinding>inflateInternal(inflater, R.layout.activity_maint_evaluate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is attached nowhere until the caller adds
   * it.
   */
  @NonNull
  public static ActivityMaintEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintEvaluateBinding>inflateInternal(inflater, R.layout.activity_maint_evaluate, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_maint_evaluate rather than inflating a new one.
   * The cast in the next overload assumes the view really came from that layout.
   */
  public static ActivityMaintEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMaintEvaluateBinding)bind(component, view, R.layout.activity_maint_evaluate);
  }
}
