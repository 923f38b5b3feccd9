/*
 * Declares the typed handle for fragment_maint_order_home, exposing a ConstraintLayout, a TextView
 * and a BridgeWebView, along with static factories. Overloads without a component pass
 * DataBindingUtil's default component on to a deprecated overload that does the work. There,
 * inflateInternal inflates the layout, while ViewDataBinding.bind attaches to a view that already
 * exists. The subclass FragmentMaintOrderHomeBindingImpl finds the three views and hands them to
 * the protected constructor in parameter order.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.manager.R;

/**
 * Typed view holder for fragment_maint_order_home with 3 views. Each is final and set once in the constructor.
 */
public abstract class FragmentMaintOrderHomeBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvNoneNetwork;

  @NonNull
  public final BridgeWebView webView;

  protected FragmentMaintOrderHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, TextView tvNoneNetwork, BridgeWebView webView) {
    // Receives _localFieldCount 0 from the subclass, so ViewDataBinding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvNoneNetwork = tvNoneNetwork;
    this.webView = webView;
  }

  @NonNull
  public static FragmentMaintOrderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMaintOrderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding class inflateInternal returns; with
    // attachToRoot true the tree is also added to root.
    return ViewDataBinding.<FragmentMaintOrderHomeBinding>inflateInternal(inflater, R.layout.fragment_maint_order_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaintOrderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMaintOrderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree for the caller to place.
    return ViewDataBinding.<FragmentMaintOrderHomeBinding>inflateInternal(inflater, R.layout.fragment_maint_order_home, null, false, component);
  }

  public static FragmentMaintOrderHomeBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMaintOrderHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_maint_order_home, since that
    // layout id chooses the binding class.
    return (FragmentMaintOrderHomeBinding)bind(component, view, R.layout.fragment_maint_order_home);
  }
}
