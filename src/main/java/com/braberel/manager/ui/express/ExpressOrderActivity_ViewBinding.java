/*
 * Butter Knife binding for ExpressOrderActivity. The constructor looks up six views into the
 * activity's fields and sends taps on three views to its onClick. unbind undoes both.
 */
package com.braberel.manager.ui.express;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class ExpressOrderActivity_ViewBinding implements Unbinder {
  private ExpressOrderActivity target;

  private View selFirmBtnView;

  private View comitExpView;

  private View finishView;

  public ExpressOrderActivity_ViewBinding(ExpressOrderActivity target) {
    // Searches the whole window through the decor view, so it only works after setContentView has
    // run, as it has in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ExpressOrderActivity_ViewBinding(final ExpressOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.clearExpInput = Utils.findRequiredViewAsType(source, R.id.clear_exp_input, "field 'clearExpInput'", ImageView.class);
    target.expInput = Utils.findRequiredViewAsType(source, R.id.exp_input, "field 'expInput'", EditText.class);
    target.clearOtherPhoneView = Utils.findRequiredViewAsType(source, R.id.clear_other_phone, "field 'clearOtherPhoneView'", ImageView.class);
    target.otherPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_other_phone, "field 'otherPhoneEdit'", EditText.class);
    target.firmSel = Utils.findRequiredViewAsType(source, R.id.firm_sel, "field 'firmSel'", TextView.class);
    target.etTelInput = Utils.findRequiredViewAsType(source, R.id.et_tel_input, "field 'etTelInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sel_firm_btn, "method 'onClick'");
    selFirmBtnView = view;
    // Butter Knife's debouncing listener ignores further taps until the current one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comit_exp, "method 'onClick'");
    comitExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExpressOrderActivity target = this.target;
    // A second unbind throws. The target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearExpInput = null;
    target.expInput = null;
    target.clearOtherPhoneView = null;
    target.otherPhoneEdit = null;
    target.firmSel = null;
    target.etTelInput = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // click handlers.
    selFirmBtnView.setOnClickListener(null);
    selFirmBtnView = null;
    comitExpView.setOnClickListener(null);
    comitExpView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
