/*
 * Holds typed references to the five text views of the item_site_time_layout layout, together with
 * the SiteDetailBean shown in them. An instance comes either from an inflate overload, which
 * inflates the layout, or from bind, which attaches to a view already inflated from it. Both paths
 * end in ViewDataBinding, which builds the concrete subclass. That subclass implements setBean and
 * writes bean data into the views.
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
import com.braberel.manager.ui.site.bean.SiteDetailBean;

public abstract class ItemSiteTimeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOtherMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTime;

  /**
   * Only the subclass's setBean writes this field, so getBean returns null until a bean has been
   * set.
   */
  @Bindable
  protected SiteDetailBean mBean;

  protected ItemSiteTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMoney, TextView tvOtherMoney, TextView tvStatus, TextView tvSymbol,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
    this.tvOtherMoney = tvOtherMoney;
    this.tvStatus = tvStatus;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
  }

  public abstract void setBean(@Nullable SiteDetailBean bean);

  @Nullable
  public SiteDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemSiteTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, leaving the deprecated overload below as the
    // one place that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSiteTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root, as with
    // LayoutInflater.
    return ViewDataBinding.<ItemSiteTimeLayoutBinding>inflateInternal(inflater, R.layout.item_site_time_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiteTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSiteTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemSiteTimeLayoutBinding>inflateInternal(inflater, R.layout.item_site_time_layout, null, false, component);
  }

  public static ItemSiteTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiteTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding that ViewDataBinding returns for this layout id being of
    // this type.
    return (ItemSiteTimeLayoutBinding)bind(component, view, R.layout.item_site_time_layout);
  }
}
