/*
 * Declares typed references to the four KeyValueTextView rows of the
 * item_activity_sign_session_layout layout. It offers factory methods that either inflate that
 * layout or attach to a view already inflated from it. Every path ends in ViewDataBinding, which
 * creates the concrete subclass and passes the four views to the protected constructor.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.widget.KeyValueTextView;

public abstract class ItemActivitySignSessionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final KeyValueTextView tvAddress;

  @NonNull
  public final KeyValueTextView tvName;

  @NonNull
  public final KeyValueTextView tvTime;

  @NonNull
  public final KeyValueTextView tvType;

  /**
   * Called by the generated subclass; the four views arrive already located and are stored in
   * final fields, and _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ItemActivitySignSessionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeyValueTextView tvAddress, KeyValueTextView tvName,
      KeyValueTextView tvTime, KeyValueTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemActivitySignSessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActivitySignSessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActivitySignSessionLayoutBinding>inflateInternal(inflater, R.layout.item_activity_sign_session_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActivitySignSessionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActivitySignSessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ItemActivitySignSessionLayoutBinding>inflateInternal(inflater, R.layout.item_activity_sign_session_layout, null, false, component);
  }

  public static ItemActivitySignSessionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivitySignSessionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view, which must have been inflated from
    // item_activity_sign_session_layout; the result is cast to this type.
    return (ItemActivitySignSessionLayoutBinding)bind(component, view, R.layout.item_activity_sign_session_layout);
  }
}
