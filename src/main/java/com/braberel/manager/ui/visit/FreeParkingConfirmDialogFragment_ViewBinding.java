/*
 * ButterKnife binding for the free-parking dialog. It looks up the remark field and the cancel and
 * confirm views and wires those two clicks to the fragment's methods. unbind clears the field and
 * the listeners and can be called once only.
 */
package com.braberel.manager.ui.visit;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class FreeParkingConfirmDialogFragment_ViewBinding implements Unbinder {
  private FreeParkingConfirmDialogFragment target;

  private View cancelView;

  private View confirmView;

  public FreeParkingConfirmDialogFragment_ViewBinding(final FreeParkingConfirmDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming editText if the layout has no et_remark of type EditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'editText'", EditText.class);
    // The cancel view's id comes from the common module's R class, while the other ids come from
    // this app's R.
    view = Utils.findRequiredView(source, com.belvabex.common.R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so cancel is
    // not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    FreeParkingConfirmDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    // Removing the listeners drops their reference to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
