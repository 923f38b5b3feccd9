/*
 * Gives typed access to the views of the activity_check_require_list layout and the static entry
 * points that create or attach a binding for it. The inflate overloads inflate the layout and
 * return its binding. The bind overloads wrap a view that already holds that layout. Overloads
 * without a component argument fill in the library's default component and forward to the
 * deprecated Object-typed variants, which call the library with this layout's id. A concrete
 * subclass supplies the nine views through the protected constructor.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;

/**
 * Every view field is final and is assigned once in the constructor, so a handle keeps pointing at
 * the same view for the life of the binding.
 */
public abstract class ActivityCheckRequireListBinding extends ViewDataBinding {

  @NonNull
  public final CommonBottomButton btnBottom;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The view arguments
   * are matched by position, so a subclass must pass them in exactly this order.
   */
  protected ActivityCheckRequireListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomButton btnBottom, View emptyView, LinearLayout llProgress,
      ProgressBar pbProgress, RecyclerView rvList, CommonTitleBar titleBar,
      TextView tvProgressCount, TextView tvProgressPercent, TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottom = btnBottom;
    this.emptyView = emptyView;
    this.llProgress = llProgress;
    this.pbProgress = pbProgress;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvProgressCount = tvProgressCount;
    this.tvProgressPercent = tvProgressPercent;
    this.tvTotalCount = tvTotalCount;
  }

  @NonNull
  public static ActivityCheckRequireListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves the inflated view without parent layout params. When attachToRoot is
    // true, the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckRequireListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the layout id to pick the binding class, so the returned object is the concrete
    // subclass for this layout.
    return ViewDataBinding.<ActivityCheckRequireListBinding>inflateInternal(inflater, R.layout.activity_check_require_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckRequireListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckRequireListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckRequireListBinding>inflateInternal(inflater, R.layout.activity_check_require_list, null, false, component);
  }

  public static ActivityCheckRequireListBinding bind(@NonNull View view) {
    // View must be the root of an inflated activity_check_require_list, because the lookup goes by
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckRequireListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding the library returns to this layout's type.
    return (ActivityCheckRequireListBinding)bind(component, view, R.layout.activity_check_require_list);
  }
}
