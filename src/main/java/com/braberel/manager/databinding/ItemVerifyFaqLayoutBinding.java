/*
 * Exposes the three text views of the item_verify_faq_layout layout along with the VerifyFaqBean
 * bound to them. An instance comes from an inflate overload, which inflates the layout, or from
 * bind, which attaches to a view already inflated from it. Both go through ViewDataBinding, which
 * supplies the concrete subclass that implements setBean.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.ui.visitowner.bean.VerifyFaqBean;

public abstract class ItemVerifyFaqLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIndexA;

  @NonNull
  public final TextView tvIndexQ;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Null until a concrete setBean stores a bean; getBean returns it as is.
   */
  @Bindable
  protected VerifyFaqBean mBean;

  protected ItemVerifyFaqLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvIndexA, TextView tvIndexQ, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndexA = tvIndexA;
    this.tvIndexQ = tvIndexQ;
    this.tvQuestion = tvQuestion;
  }

  public abstract void setBean(@Nullable VerifyFaqBean bean);

  @Nullable
  public VerifyFaqBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so only the deprecated overload names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true and root is non-null,
    // following LayoutInflater.
    return ViewDataBinding.<ItemVerifyFaqLayoutBinding>inflateInternal(inflater, R.layout.item_verify_faq_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the caller must attach the returned root view.
    return ViewDataBinding.<ItemVerifyFaqLayoutBinding>inflateInternal(inflater, R.layout.item_verify_faq_layout, null, false, component);
  }

  public static ItemVerifyFaqLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVerifyFaqLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's result for this layout id, which must be this binding type.
    return (ItemVerifyFaqLayoutBinding)bind(component, view, R.layout.item_verify_faq_layout);
  }
}
