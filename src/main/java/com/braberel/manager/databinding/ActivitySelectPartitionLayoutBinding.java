/*
 * Holds typed references to the partition-selection layout's input field, list and title bar, and
 * offers static ways to create or attach a binding for it. Each overload without a component
 * passes DataBindingUtil's default component to the overload that takes one. That overload
 * inflates the layout and casts the result, and bind does the same for a view that is already
 * inflated.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivitySelectPartitionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Sets each view reference once. _localFieldCount tells the base class how many observable
   * fields the subclass watches.
   */
  protected ActivitySelectPartitionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInput, RecyclerView rvList, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySelectPartitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPartitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attachToRoot and returns the
    // binding built for it.
    return (ActivitySelectPartitionLayoutBinding)ViewDataBinding.<ActivitySelectPartitionLayoutBinding>inflateInternal(inflater, R.layout.activity_select_partition_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPartitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPartitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is not attached and the root's layout attributes are
    // not resolved against any parent.
    return (ActivitySelectPartitionLayoutBinding)ViewDataBinding.<ActivitySelectPartitionLayoutBinding>inflateInternal(inflater, R.layout.activity_select_partition_layout, null, false, component);
  }

  public static ActivitySelectPartitionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectPartitionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view inflated from this layout for a binding of this type to
    // come back.
    return (ActivitySelectPartitionLayoutBinding)bind(component, view, R.layout.activity_select_partition_layout);
  }
}
