/*
 * Connects CarCheckInEntranceActivity's annotated fields and click methods to views under a root
 * view, and releases them in unbind. The constructor looks up each required view, assigns the
 * fields and attaches debouncing click listeners that route two views to goScan and two to
 * goInput. It keeps references to those views so unbind can detach the listeners. unbind works
 * once; a second call throws.
 */
package com.braberel.manager.ui.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class CarCheckInEntranceActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private CarCheckInEntranceActivity target;

  private View scanNumLayoutView;
  private View scanNumBtnView;
  private View inputNumBtnView;
  private View inputNumLayoutView;

  public CarCheckInEntranceActivity_ViewBinding(CarCheckInEntranceActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarCheckInEntranceActivity_ViewBinding(final CarCheckInEntranceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    target.inputImg = Utils.findRequiredViewAsType(source, R.id.input_img, "field 'inputImg'", ImageView.class);
    // scan_num_layout is both a bound field and a click target, so it is looked up once, cast for
    // the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.scan_num_layout, "field 'scan_num_layout' and method 'goScan'");
    target.scan_num_layout = Utils.castView(view, R.id.scan_num_layout, "field 'scan_num_layout'", LinearLayout.class);
    scanNumLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a
    // double tap starts only one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan();
      }
    });
    // The scan button is not a field, so only its click target is bound.
    view = Utils.findRequiredView(source, R.id.scan_num_btn, "method 'goScan'");
    scanNumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_num_btn, "method 'goInput'");
    inputNumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_num_layout, "method 'goInput'");
    inputNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInput();
      }
    });
  }

  @Override
  public void unbind() {
    CarCheckInEntranceActivity target = this.target;
    // Guards against a second unbind, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.carImg = null;
    target.inputImg = null;
    target.scan_num_layout = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it.
    scanNumLayoutView.setOnClickListener(null);
    scanNumLayoutView = null;
    scanNumBtnView.setOnClickListener(null);
    scanNumBtnView = null;
    inputNumBtnView.setOnClickListener(null);
    inputNumBtnView = null;
    inputNumLayoutView.setOnClickListener(null);
    inputNumLayoutView = null;

    // The parent bindings are released last, after this class's own.
    super.unbind();
  }
}
