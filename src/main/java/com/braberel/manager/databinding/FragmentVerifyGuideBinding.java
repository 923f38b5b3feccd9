/*
 * Holds the three views of fragment_verify_guide, a NestedScrollView, a TextView and a
 * BridgeWebView, and offers static factories to inflate that layout or attach to an existing copy.
 * Overloads without a component use DataBindingUtil's default and pass the layout id to
 * ViewDataBinding. ViewDataBinding returns the concrete binding, which assigns the fields once
 * through the protected constructor.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public abstract class FragmentVerifyGuideBinding extends ViewDataBinding {
  /**
   * In the shown subclass this field holds the layout's root view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvChooseVersion;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Arguments follow field order. A subclass must pass the root first, then the TextView, then the
   * web view.
   */
  protected FragmentVerifyGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, TextView tvChooseVersion, BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.tvChooseVersion = tvChooseVersion;
    this.webView = webView;
  }

  public static FragmentVerifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_verify_guide under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentVerifyGuideBinding>inflateInternal(inflater, R.layout.fragment_verify_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root view detached.
    return ViewDataBinding.<FragmentVerifyGuideBinding>inflateInternal(inflater, R.layout.fragment_verify_guide, null, false, component);
  }

  public static FragmentVerifyGuideBinding bind(@NonNull View view) {
    // Binds to an already inflated view instead of inflating another.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_verify_guide.
    return (FragmentVerifyGuideBinding)bind(component, view, R.layout.fragment_verify_guide);
  }
}
