/*
 * Declares the typed view references and the model slot for the performance report detail screen.
 * Its views are ConstraintLayout sections, TextViews (many as value and Hint pairs), plain View
 * references, a Barrier and a CommonBottomButton. All of them are handed in once through the
 * constructor by a concrete subclass. A PerformanceReportDetailModel sits in a @Bindable field:
 * writing it is left to the subclass's setModel, and getModel reads it. inflate creates the tree
 * from R.layout.activity_performance_report_detail_layout, and bind wraps an existing view.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.ui.performance.model.PerformanceReportDetailModel;
import com.belvabex.common.view.CommonBottomButton;

public abstract class ActivityPerformanceReportDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  /**
   * A ConstraintLayout Barrier is a helper: other views can be constrained to the furthest edge of
   * the views it references, and it draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The cl fields are ConstraintLayout containers. Changing the visibility of one changes whatever
   * it contains as a group, so a whole section can be shown or hidden through a single field.
   */
  @NonNull
  public final ConstraintLayout clCheckedInfo;

  @NonNull
  public final ConstraintLayout clContentInfo;

  @NonNull
  public final ConstraintLayout clCorrectionInfo;

  @NonNull
  public final ConstraintLayout clElevatorInfo;

  @NonNull
  public final ConstraintLayout clExtraScoreInfo;

  @NonNull
  public final ConstraintLayout clStandardScoreInfo;

  @NonNull
  public final ConstraintLayout clTopInfo;

  @NonNull
  public final ConstraintLayout clTotalScoreInfo;

  /**
   * Many TextViews come as a value field plus a matching Hint field, such as tvCommunityName with
   * tvCommunityNameHint. They are separate views, so text set on one never appears on the other.
   */
  @NonNull
  public final TextView tvCheckedNum;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvCommunityNameHint;

  @NonNull
  public final TextView tvCorrectionAddPrice;

  @NonNull
  public final TextView tvCorrectionAddPriceHint;

  @NonNull
  public final TextView tvCorrectionAddScore;

  @NonNull
  public final TextView tvCorrectionAddScoreHint;

  @NonNull
  public final TextView tvCorrectionReducePrice;

  @NonNull
  public final TextView tvCorrectionReducePriceHint;

  @NonNull
  public final TextView tvCorrectionReduceScore;

  @NonNull
  public final TextView tvCorrectionReduceScoreHint;

  /**
   * The Tip fields, like tvCheckedNum and tvElevatorNum, have no Hint partner and stand alone.
   */
  @NonNull
  public final TextView tvCorrectionTip;

  @NonNull
  public final TextView tvElevatorNum;

  @NonNull
  public final TextView tvEvaluateTime;

  @NonNull
  public final TextView tvEvaluateTimeHint;

  @NonNull
  public final TextView tvExecuteName;

  @NonNull
  public final TextView tvExecuteNameHint;

  @NonNull
  public final TextView tvExtraAwardedPrice;

  @NonNull
  public final TextView tvExtraAwardedPriceHint;

  @NonNull
  public final TextView tvExtraAwardedScore;

  @NonNull
  public final TextView tvExtraAwardedScoreHint;

  @NonNull
  public final TextView tvExtraDeductPrice;

  @NonNull
  public final TextView tvExtraDeductPriceHint;

  @NonNull
  public final TextView tvExtraReduceScore;

  @NonNull
  public final TextView tvExtraReduceScoreHint;

  @NonNull
  public final TextView tvExtraScoreTip;

  @NonNull
  public final TextView tvLookElevator;

  @NonNull
  public final TextView tvLookRemark;

  @NonNull
  public final TextView tvReportTime;

  @NonNull
  public final TextView tvReportTimeHint;

  @NonNull
  public final TextView tvScoreTip;

  @NonNull
  public final TextView tvStandardDeductPrice;

  @NonNull
  public final TextView tvStandardDeductPriceHint;

  @NonNull
  public final TextView tvStandardDeductScore;

  @NonNull
  public final TextView tvStandardDeductScoreHint;

  @NonNull
  public final TextView tvStandardScore;

  @NonNull
  public final TextView tvStandardScoreHint;

  @NonNull
  public final TextView tvStandardScoreTip;

  /**
   * Typed as CommonBottomButton rather than TextView despite the tv prefix, so TextView-only calls
   * are not available on it without a cast.
   */
  @NonNull
  public final CommonBottomButton tvSubmit;

  @NonNull
  public final TextView tvTotalDeductPrice;

  @NonNull
  public final TextView tvTotalDeductPriceHint;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvTotalScoreHint;

  /**
   * The viewLine fields, up to viewLine6, are held only as plain View, so only View methods such
   * as visibility apply to them.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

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

  @Bindable
  protected PerformanceReportDetailModel mModel;

  /**
   * Stores each argument once in its final field. The concrete subclass must pass the views in
   * this alphabetical parameter order, not layout order, or fields end up pointing at the wrong
   * views.
   */
  protected ActivityPerformanceReportDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, Barrier barrier, ConstraintLayout clCheckedInfo,
      ConstraintLayout clContentInfo, ConstraintLayout clCorrectionInfo,
      ConstraintLayout clElevatorInfo, ConstraintLayout clExtraScoreInfo,
      ConstraintLayout clStandardScoreInfo, ConstraintLayout clTopInfo,
      ConstraintLayout clTotalScoreInfo, TextView tvCheckedNum, TextView tvCommunityName,
      TextView tvCommunityNameHint, TextView tvCorrectionAddPrice,
      TextView tvCorrectionAddPriceHint, TextView tvCorrectionAddScore,
      TextView tvCorrectionAddScoreHint, TextView tvCorrectionReducePrice,
      TextView tvCorrectionReducePriceHint, TextView tvCorrectionReduceScore,
      TextView tvCorrectionReduceScoreHint, TextView tvCorrectionTip, TextView tvElevatorNum,
      TextView tvEvaluateTime, TextView tvEvaluateTimeHint, TextView tvExecuteName,
      TextView tvExecuteNameHint, TextView tvExtraAwardedPrice, TextView tvExtraAwardedPriceHint,
      TextView tvExtraAwardedScore, TextView tvExtraAwardedScoreHint, TextView tvExtraDeductPrice,
      TextView tvExtraDeductPriceHint, TextView tvExtraReduceScore, TextView tvExtraReduceScoreHint,
      TextView tvExtraScoreTip, TextView tvLookElevator, TextView tvLookRemark,
      TextView tvReportTime, TextView tvReportTimeHint, TextView tvScoreTip,
      TextView tvStandardDeductPrice, TextView tvStandardDeductPriceHint,
      TextView tvStandardDeductScore, TextView tvStandardDeductScoreHint, TextView tvStandardScore,
      TextView tvStandardScoreHint, TextView tvStandardScoreTip, CommonBottomButton tvSubmit,
      TextView tvTotalDeductPrice, TextView tvTotalDeductPriceHint, TextView tvTotalScore,
      TextView tvTotalScoreHint, View viewLine, View viewLine1, View viewLine2, View viewLine3,
      View viewLine4, View viewLine5, View viewLine6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.barrier = barrier;
    this.clCheckedInfo = clCheckedInfo;
    this.clContentInfo = clContentInfo;
    this.clCorrectionInfo = clCorrectionInfo;
    this.clElevatorInfo = clElevatorInfo;
    this.clExtraScoreInfo = clExtraScoreInfo;
    this.clStandardScoreInfo = clStandardScoreInfo;
    this.clTopInfo = clTopInfo;
    this.clTotalScoreInfo = clTotalScoreInfo;
    this.tvCheckedNum = tvCheckedNum;
    this.tvCommunityName = tvCommunityName;
    this.tvCommunityNameHint = tvCommunityNameHint;
    this.tvCorrectionAddPrice = tvCorrectionAddPrice;
    this.tvCorrectionAddPriceHint = tvCorrectionAddPriceHint;
    this.tvCorrectionAddScore = tvCorrectionAddScore;
    this.tvCorrectionAddScoreHint = tvCorrectionAddScoreHint;
    this.tvCorrectionReducePrice = tvCorrectionReducePrice;
    this.tvCorrectionReducePriceHint = tvCorrectionReducePriceHint;
    this.tvCorrectionReduceScore = tvCorrectionReduceScore;
    this.tvCorrectionReduceScoreHint = tvCorrectionReduceScoreHint;
    this.tvCorrectionTip = tvCorrectionTip;
    this.tvElevatorNum = tvElevatorNum;
    this.tvEvaluateTime = tvEvaluateTime;
    this.tvEvaluateTimeHint = tvEvaluateTimeHint;
    this.tvExecuteName = tvExecuteName;
    this.tvExecuteNameHint = tvExecuteNameHint;
    this.tvExtraAwardedPrice = tvExtraAwardedPrice;
    this.tvExtraAwardedPriceHint = tvExtraAwardedPriceHint;
    this.tvExtraAwardedScore = tvExtraAwardedScore;
    this.tvExtraAwardedScoreHint = tvExtraAwardedScoreHint;
    this.tvExtraDeductPrice = tvExtraDeductPrice;
    this.tvExtraDeductPriceHint = tvExtraDeductPriceHint;
    this.tvExtraReduceScore = tvExtraReduceScore;
    this.tvExtraReduceScoreHint = tvExtraReduceScoreHint;
    this.tvExtraScoreTip = tvExtraScoreTip;
    this.tvLookElevator = tvLookElevator;
    this.tvLookRemark = tvLookRemark;
    this.tvReportTime = tvReportTime;
    this.tvReportTimeHint = tvReportTimeHint;
    this.tvScoreTip = tvScoreTip;
    this.tvStandardDeductPrice = tvStandardDeductPrice;
    this.tvStandardDeductPriceHint = tvStandardDeductPriceHint;
    this.tvStandardDeductScore = tvStandardDeductScore;
    this.tvStandardDeductScoreHint = tvStandardDeductScoreHint;
    this.tvStandardScore = tvStandardScore;
    this.tvStandardScoreHint = tvStandardScoreHint;
    this.tvStandardScoreTip = tvStandardScoreTip;
    this.tvSubmit = tvSubmit;
    this.tvTotalDeductPrice = tvTotalDeductPrice;
    this.tvTotalDeductPriceHint = tvTotalDeductPriceHint;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalScoreHint = tvTotalScoreHint;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
  }

  /**
   * Its body belongs to the concrete subclass. The annotation allows null to be passed.
   */
  public abstract void setModel(@Nullable PerformanceReportDetailModel model);

  @Nullable
  public PerformanceReportDetailModel getModel() {
    // Returns the field as it stands, which is null until a model has been assigned.
    return mModel;
  }

  @NonNull
  public static ActivityPerformanceReportDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the deprecated overload that accepts one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerformanceReportDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the report detail layout into root. When attachToRoot is true, the
    // new tree is also added to root.
    return ViewDataBinding.<ActivityPerformanceReportDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_performance_report_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerformanceReportDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leads to inflation with no parent and attachToRoot false, so the caller must attach
    // getRoot() somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerformanceReportDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, LayoutInflater applies no parent layout params to the inflated root
    // view.
    return ViewDataBinding.<ActivityPerformanceReportDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_performance_report_detail_layout, null, false, component);
  }

  public static ActivityPerformanceReportDetailLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component instead of creating a new view
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerformanceReportDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the report detail layout id so the library can map the existing view to this layout's
    // binding. The result is cast to this type.
    return (ActivityPerformanceReportDetailLayoutBinding)bind(component, view, R.layout.activity_performance_report_detail_layout);
  }
}
