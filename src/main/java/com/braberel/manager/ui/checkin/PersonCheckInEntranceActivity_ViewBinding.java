/*
 * Binds the check-in entrance screen's views to its activity fields and wires their click
 * handling, then undoes both in unbind. The constructor looks up each view by id in the source
 * view and fails at once if a view is missing or has the wrong type. It stores each clickable view
 * so that unbind can remove its listener later. The scan-number button and the decoration row both
 * call onLlDecorationCheckInClicked, and the input-number button and the normal row both call
 * onLlNormalCheckInClicked. unbind may run only once per binding.
 */
package com.braberel.manager.ui.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

import mehdi.sakout.fancybuttons.FancyButton;

public class PersonCheckInEntranceActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as cleared.
   */
  private PersonCheckInEntranceActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View scanNumBtnView;
  private View llDecorationCheckInView;
  private View inputNumBtnView;
  private View llNormalCheckInView;

  public PersonCheckInEntranceActivity_ViewBinding(PersonCheckInEntranceActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonCheckInEntranceActivity_ViewBinding(final PersonCheckInEntranceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent, so a layout that lacks the button fails at bind time rather than on the first click.
    View view = Utils.findRequiredView(source, R.id.scan_num_btn, "field 'scanNumBtn' and method 'onLlDecorationCheckInClicked'");
    target.scanNumBtn = Utils.castView(view, R.id.scan_num_btn, "field 'scanNumBtn'", FancyButton.class);
    scanNumBtnView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDecorationCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration_check_in, "field 'llDecorationCheckIn' and method 'onLlDecorationCheckInClicked'");
    target.llDecorationCheckIn = Utils.castView(view, R.id.ll_decoration_check_in, "field 'llDecorationCheckIn'", LinearLayout.class);
    llDecorationCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDecorationCheckInClicked();
      }
    });
    target.inputImg = Utils.findRequiredViewAsType(source, R.id.input_img, "field 'inputImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.input_num_btn, "field 'inputNumBtn' and method 'onLlNormalCheckInClicked'");
    target.inputNumBtn = Utils.castView(view, R.id.input_num_btn, "field 'inputNumBtn'", FancyButton.class);
    inputNumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlNormalCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_normal_check_in, "field 'llNormalCheckIn' and method 'onLlNormalCheckInClicked'");
    target.llNormalCheckIn = Utils.castView(view, R.id.ll_normal_check_in, "field 'llNormalCheckIn'", LinearLayout.class);
    llNormalCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlNormalCheckInClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonCheckInEntranceActivity target = this.target;
    // A second call to unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carImg = null;
    target.scanNumBtn = null;
    target.llDecorationCheckIn = null;
    target.inputImg = null;
    target.inputNumBtn = null;
    target.llNormalCheckIn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    scanNumBtnView.setOnClickListener(null);
    scanNumBtnView = null;
    llDecorationCheckInView.setOnClickListener(null);
    llDecorationCheckInView = null;
    inputNumBtnView.setOnClickListener(null);
    inputNumBtnView = null;
    llNormalCheckInView.setOnClickListener(null);
    llNormalCheckInView = null;

    // super.unbind runs last, so the base binding clears its own fields after this subclass has
    // cleared its fields.
    super.unbind();
  }
}
