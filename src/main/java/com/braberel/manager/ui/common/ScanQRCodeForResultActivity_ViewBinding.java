/*
 * Connects ScanQRCodeForResultActivity's annotated fields and click handler to its views. The
 * constructor finds each required view by id under the source root, stores the two ImageViews into
 * the activity, and routes clicks on the finish and light buttons to target.onClick. unbind
 * reverses all of this once.
 */
package com.braberel.manager.ui.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class ScanQRCodeForResultActivity_ViewBinding implements Unbinder {
  private ScanQRCodeForResultActivity target;

  private View captureFinishBtnView;

  private View openLightBtnView;

  public ScanQRCodeForResultActivity_ViewBinding(ScanQRCodeForResultActivity target) {
    // With only the activity given, the window's decor view serves as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ScanQRCodeForResultActivity_ViewBinding(final ScanQRCodeForResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.openLightIcon = Utils.findRequiredViewAsType(source, R.id.open_light_icon, "field 'openLightIcon'", ImageView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    // The view reference is kept in a field so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.capture_finish_btn, "method 'onClick'");
    captureFinishBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot
    // toggle the torch twice or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_light_btn, "method 'onClick'");
    openLightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQRCodeForResultActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openLightIcon = null;
    target.captureScanLine = null;

    // Clearing the listeners stops the buttons from holding the activity through the anonymous
    // listener classes.
    captureFinishBtnView.setOnClickListener(null);
    captureFinishBtnView = null;
    openLightBtnView.setOnClickListener(null);
    openLightBtnView = null;
  }
}
