/*
 * Wires QRCodeActivity's views to its fields and click handlers through ButterKnife. bind looks up
 * each view by id in the source, stores the views the activity keeps as fields and attaches
 * debounced click listeners, while unbind clears those fields. ButterKnife.bind(this) in
 * QRCodeActivity.onCreate reaches this class, so it must run after setContentView.
 */
package com.braberel.manager.ui.mycode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so an id
    // renamed in the layout must be renamed here as well.
    view = finder.findRequiredView(source, R.id.big_layout, "field 'mBigLayout' and method 'qRCodeClick'");
    target.mBigLayout = finder.castView(view, R.id.big_layout, "field 'mBigLayout'");
    // The big overlay and both code images all call qRCodeClick, so a tap on any of them toggles
    // the enlarged view; DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qRCodeClick();
      }
    });
    // The failure layout gets no click handler; the activity only shows and hides it.
    target.mFailedLayout = finder.castView((View) finder.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'"), R.id.failed_layout, "field 'mFailedLayout'");
    view = finder.findRequiredView(source, R.id.qr_code, "field 'mQrCode' and method 'qRCodeClick'");
    target.mQrCode = finder.castView(view, R.id.qr_code, "field 'mQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qRCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qr_code_big, "field 'mQrCodeBig' and method 'qRCodeClick'");
    target.mQrCodeBig = finder.castView(view, R.id.qr_code_big, "field 'mQrCodeBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qRCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_btn, "method 'refreshQRCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshQRCode();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_repeat_btn, "method 'refreshQRCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshQRCode();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the four view fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mBigLayout = null;
    target.mFailedLayout = null;
    target.mQrCode = null;
    target.mQrCodeBig = null;
  }
}
