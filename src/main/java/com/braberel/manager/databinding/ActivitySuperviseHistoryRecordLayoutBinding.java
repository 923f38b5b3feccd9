/*
 * Exposes the views of activity_supervise_history_record_layout as typed fields and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. The overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and pass it to the deprecated
 * Object-typed overloads. Those call inflateInternal or ViewDataBinding.bind with the fixed layout
 * id. The class keeps no state beyond the view references.
 * ActivitySuperviseHistoryRecordLayoutBindingImpl finds the views in the tree and passes them up
 * through the protected constructor.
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
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.common.view.CommonTwoButton;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_supervise_history_record_layout with 17 views. Each is final and set once in the constructor.
 */
public abstract class ActivitySuperviseHistoryRecordLayoutBinding extends ViewDataBinding {

  @NonNull
  public final CommonTwoButton bottomButton;

  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvNextPosition;

  @NonNull
  public final TextView tvOpinion;

  @NonNull
  public final TextView tvOpinionHint;

  @NonNull
  public final TextView tvPrePosition;

  @NonNull
  public final TextView tvRecordDesc;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordType;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStandardDesc;

  @NonNull
  public final TextView tvStandardScore;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View viewLine;

  /**
   * Receives each view already located in the inflated tree, in this parameter order; the Impl
   * subclass casts its binding slots to match it, so reordering parameters here means reordering
   * the casts there. The Impl passes 0 for _localFieldCount, meaning no observable fields are
   * tracked.
   */
  protected ActivitySuperviseHistoryRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTwoButton bottomButton, RecyclerView rvPicList, CommonTitleBar titleBar, TextView tvCheckName, TextView tvCurrentPosition, TextView tvNextPosition, TextView tvOpinion, TextView tvOpinionHint, TextView tvPrePosition, TextView tvRecordDesc, TextView tvRecordTime, TextView tvRecordType, TextView tvScore, TextView tvStandardDesc, TextView tvStandardScore, TextView tvTotalCount, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.rvPicList = rvPicList;
    this.titleBar = titleBar;
    this.tvCheckName = tvCheckName;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvNextPosition = tvNextPosition;
    this.tvOpinion = tvOpinion;
    this.tvOpinionHint = tvOpinionHint;
    this.tvPrePosition = tvPrePosition;
    this.tvRecordDesc = tvRecordDesc;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordType = tvRecordType;
    this.tvScore = tvScore;
    this.tvStandardDesc = tvStandardDesc;
    this.tvStandardScore = tvStandardScore;
    this.tvTotalCount = tvTotalCount;
    this.viewLine = viewLine;
  }

  /**
   * Inflates and, when attachToRoot is true, adds the result to root; with false, root only
   * supplies layout params and the caller must add binding.getRoot() itself.
   */
  @NonNull
  public static ActivitySuperviseHistoryRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySuperviseHistoryRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the one fixed layout id and returns the binding already typed as
    // this class, so callers need no cast.
    return ViewDataBinding.<ActivitySuperviseHistoryRecordLayoutBinding>inflateInternal(inflater, R.layout.activity_supervise_history_record_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, as used when the root view is later handed to setContentView or
   * returned from a fragment.
   */
  @NonNull
  public static ActivitySuperviseHistoryRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySuperviseHistoryRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the root element's layout_width and layout_height
    // are not applied against a parent until the view is added somewhere.
    return ViewDataBinding.<ActivitySuperviseHistoryRecordLayoutBinding>inflateInternal(inflater, R.layout.activity_supervise_history_record_layout, null, false, component);
  }

  /**
   * For a view tree inflated by other means, such as setContentView with the layout id, rather
   * than through inflate.
   */
  public static ActivitySuperviseHistoryRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySuperviseHistoryRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_supervise_history_record_layout, so that bind
    // produces this class's binding.
    return (ActivitySuperviseHistoryRecordLayoutBinding)bind(component, view, R.layout.activity_supervise_history_record_layout);
  }
}
