/*
 * Exposes the fourteen views of the item_supervise_history_report layout: two ImageViews, ten
 * TextViews and two plain Views. It also holds the SuperviseReportBean that fills them. An
 * instance comes from an inflate overload, which inflates the layout, or from bind, which attaches
 * to a view already inflated from it. Both defer to ViewDataBinding to create the concrete
 * subclass, and only that subclass sets mBean and writes bean data into the views.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.ui.supervise.bean.SuperviseReportBean;

public abstract class ItemSuperviseHistoryReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final ImageView ivReportScore;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvCommunityNameHint;

  @NonNull
  public final TextView tvPlanClassify;

  @NonNull
  public final TextView tvPlanClassifyHint;

  @NonNull
  public final TextView tvRectifyOrderHint;

  @NonNull
  public final TextView tvRectifyOrderNumber;

  @NonNull
  public final TextView tvRectifyResult;

  @NonNull
  public final TextView tvReportScore;

  @NonNull
  public final TextView tvReportTime;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewIndicator;

  @NonNull
  public final View viewLine;

  /**
   * Null until setBean runs; getBean returns whatever was set last, null included.
   */
  @Bindable
  protected SuperviseReportBean mBean;

  protected ItemSuperviseHistoryReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icCheck, ImageView ivReportScore, TextView tvCommunityName,
      TextView tvCommunityNameHint, TextView tvPlanClassify, TextView tvPlanClassifyHint,
      TextView tvRectifyOrderHint, TextView tvRectifyOrderNumber, TextView tvRectifyResult,
      TextView tvReportScore, TextView tvReportTime, TextView tvTaskName, View viewIndicator,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icCheck = icCheck;
    this.ivReportScore = ivReportScore;
    this.tvCommunityName = tvCommunityName;
    this.tvCommunityNameHint = tvCommunityNameHint;
    this.tvPlanClassify = tvPlanClassify;
    this.tvPlanClassifyHint = tvPlanClassifyHint;
    this.tvRectifyOrderHint = tvRectifyOrderHint;
    this.tvRectifyOrderNumber = tvRectifyOrderNumber;
    this.tvRectifyResult = tvRectifyResult;
    this.tvReportScore = tvReportScore;
    this.tvReportTime = tvReportTime;
    this.tvTaskName = tvTaskName;
    this.viewIndicator = viewIndicator;
    this.viewLine = viewLine;
  }

  /**
   * The shown subclass stores the bean in mBean, flags it dirty, notifies property id 1 and
   * requests a rebind.
   */
  public abstract void setBean(@Nullable SuperviseReportBean bean);

  @Nullable
  public SuperviseReportBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemSuperviseHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component to the four-argument overload, which names
    // the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperviseHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, the new view is added to root only when attachToRoot is true and
    // root is non-null.
    return ViewDataBinding.<ItemSuperviseHistoryReportBinding>inflateInternal(inflater, R.layout.item_supervise_history_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuperviseHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperviseHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller is responsible for placing the returned root
    // view.
    return ViewDataBinding.<ItemSuperviseHistoryReportBinding>inflateInternal(inflater, R.layout.item_supervise_history_report, null, false, component);
  }

  public static ItemSuperviseHistoryReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuperviseHistoryReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id, which must be this binding type.
    return (ItemSuperviseHistoryReportBinding)bind(component, view, R.layout.item_supervise_history_report);
  }
}
