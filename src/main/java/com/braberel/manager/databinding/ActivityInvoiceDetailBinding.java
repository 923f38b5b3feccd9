/*
 * Exposes the invoice detail screen's root LinearLayout, its PDFView and its title bar as final
 * fields. Static inflate and bind entry points serve R.layout.activity_invoice_detail. The
 * convenience overloads add DataBindingUtil's default component and delegate to the deprecated
 * ones, which reach ViewDataBinding.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivityInvoiceDetailBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself, as the subclass passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout invoiceRoot;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Views must arrive in the order root, PDF view, title bar.
   */
  protected ActivityInvoiceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout invoiceRoot, PDFView pdfView, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceRoot = invoiceRoot;
    this.pdfView = pdfView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ActivityInvoiceDetailBinding>inflateInternal(inflater, R.layout.activity_invoice_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned view is not attached to anything.
    return ViewDataBinding.<ActivityInvoiceDetailBinding>inflateInternal(inflater, R.layout.activity_invoice_detail, null, false, component);
  }

  public static ActivityInvoiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to this layout.
    return (ActivityInvoiceDetailBinding)bind(component, view, R.layout.activity_invoice_detail);
  }
}
