/*
 * Declares the typed holder for the executor search layout. Callers get an instance from inflate,
 * which creates the views, or from bind, which wraps a root that is already inflated, and then
 * reach the search box, the result list and the cancel label through the final fields. Each
 * non-deprecated overload only fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * Object-typed twin, which passes R.layout.activity_custom_task_search_executor_with_role_layout
 * to the library. ActivityCustomTaskSearchExecutorWithRoleLayoutBindingImpl supplies the views to
 * the protected constructor.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_custom_task_search_executor_with_role_layout with 3 views. Each is final and set once in the constructor.
 */
public abstract class ActivityCustomTaskSearchExecutorWithRoleLayoutBinding extends ViewDataBinding {

  /**
   * Receives slot 3 of the mapped array, the view with id et_search_comm.
   */
  @NonNull
  public final EditText etSearchComm;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  protected ActivityCustomTaskSearchExecutorWithRoleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearchComm, RecyclerView rvList, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchComm = etSearchComm;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivityCustomTaskSearchExecutorWithRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomTaskSearchExecutorWithRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTaskSearchExecutorWithRoleLayoutBinding>inflateInternal(inflater, R.layout.activity_custom_task_search_executor_with_role_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomTaskSearchExecutorWithRoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomTaskSearchExecutorWithRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root belongs to no ViewGroup
    // and layout params from its XML are not applied until the caller attaches it.
    return ViewDataBinding.<ActivityCustomTaskSearchExecutorWithRoleLayoutBinding>inflateInternal(inflater, R.layout.activity_custom_task_search_executor_with_role_layout, null, false, component);
  }

  public static ActivityCustomTaskSearchExecutorWithRoleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomTaskSearchExecutorWithRoleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because the layout id tells the
    // library which binding class to build.
    return (ActivityCustomTaskSearchExecutorWithRoleLayoutBinding)bind(component, view, R.layout.activity_custom_task_search_executor_with_role_layout);
  }
}
