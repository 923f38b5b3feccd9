/*
 * Declares the view fields of the signature screen's layout and the static factories that inflate
 * it or attach to an existing view of it. Each inflate overload ends in inflateInternal with
 * R.layout.common_activity_signature. Each bind overload resolves the binding for a view already
 * inflated from that layout. A concrete subclass fills the four final fields once through the
 * protected constructor.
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

import com.braberel.manager.R;
import com.braberel.manager.ui.common.widget.SignatureView;
import com.belvabex.common.view.CommonTitleBar;

public abstract class CommonActivitySignatureBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnRewrite;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Called only by a subclass after it has located the views; the fields are final, so they stay
   * fixed for the binding's lifetime.
   */
  protected CommonActivitySignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, TextView btnRewrite, SignatureView signatureView, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnRewrite = btnRewrite;
    this.signatureView = signatureView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static CommonActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which concrete binding to build, and the generic
    // argument types the result.
    return ViewDataBinding.<CommonActivitySignatureBinding>inflateInternal(inflater, R.layout.common_activity_signature, root, attachToRoot, component);
  }

  @NonNull
  public static CommonActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no layout parameters are created from the root element's
    // layout_ attributes until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonActivitySignatureBinding>inflateInternal(inflater, R.layout.common_activity_signature, null, false, component);
  }

  @NonNull
  public static CommonActivitySignatureBinding bind(@NonNull View view) {
    // Uses the default component so that callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonActivitySignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, whose id is passed so the matching
    // binding is found or created.
    return (CommonActivitySignatureBinding)bind(component, view, R.layout.common_activity_signature);
  }
}
