/*
 * Declares the typed handle for activity_check_require_item, which exposes a title bar, a list, a
 * progress bar, two count text views and a save button filled in by a concrete subclass. An
 * instance is produced either by inflating the layout through one of four inflate overloads or by
 * wrapping an existing root with bind. The overloads without a component fetch the default
 * component and delegate to the deprecated ones. Those pass this layout id to ViewDataBinding and
 * cast the result to this type.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_check_require_item with 6 views. Each is final and set once in the constructor.
 */
public abstract class ActivityCheckRequireItemBinding extends ViewDataBinding {

  @NonNull
  public final CommonBottomButton btnSave;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * The six views are stored as the subclass supplies them, in alphabetical field order, after the
   * parent has recorded the root and the local field count.
   */
  protected ActivityCheckRequireItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonBottomButton btnSave, ProgressBar pbProgress, RecyclerView rvList, CommonTitleBar titleBar, TextView tvProgressCount, TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.pbProgress = pbProgress;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvProgressCount = tvProgressCount;
    this.tvTotalCount = tvTotalCount;
  }

  @NonNull
  public static ActivityCheckRequireItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component, which is whatever DataBindingUtil.setDefaultComponent last
    // stored and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckRequireItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckRequireItemBinding>inflateInternal(inflater, R.layout.activity_check_require_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckRequireItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckRequireItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the inflater creates no LayoutParams from the root's layout_ attributes,
    // so the caller provides them when attaching the view.
    return ViewDataBinding.<ActivityCheckRequireItemBinding>inflateInternal(inflater, R.layout.activity_check_require_item, null, false, component);
  }

  public static ActivityCheckRequireItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckRequireItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_check_require_item, and the generic
    // result is cast to this type.
    return (ActivityCheckRequireItemBinding)bind(component, view, R.layout.activity_check_require_item);
  }
}
