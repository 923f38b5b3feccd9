/*
 * Binds ParameterFragmentTab1's view fields to views found under the fragment's root, sends clicks
 * on the contact text to the fragment's onClick, and clears all of this in unbind. Each lookup is
 * required, so a missing id or a view of the wrong type throws during binding instead of leaving a
 * null field.
 */
package com.braberel.manager.ui.parameter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.NewLineTextView;
import com.braberel.manager.view.RikimaruTextView;

public class ParameterFragmentTab1_ViewBinding implements Unbinder {
  private ParameterFragmentTab1 target;

  private View tvNameTelClickView;

  public ParameterFragmentTab1_ViewBinding(ParameterFragmentTab1 target, View source) {
    this.target = target;

    View view;
    target.llParameterBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_parameter_base_info, "field 'llParameterBaseInfo'", LinearLayout.class);
    target.tvTechDetail = Utils.findRequiredViewAsType(source, R.id.tv_tech_detail, "field 'tvTechDetail'", RikimaruTextView.class);
    target.llBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    // The contact view is both a field and a click source, so it is looked up once untyped, cast
    // for the field, and kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_name_tel, "field 'tvNameTel' and method 'onClick'");
    target.tvNameTel = Utils.castView(view, R.id.tv_name_tel, "field 'tvNameTel'", NewLineTextView.class);
    tvNameTelClickView = view;
    // Debounced clicks call the no-argument onClick, which dials the charger's number.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.imgTel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'imgTel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParameterFragmentTab1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so a repeated unbind throws at the check above instead of clearing
    // fields a second time.
    this.target = null;

    target.llParameterBaseInfo = null;
    target.tvTechDetail = null;
    target.llBaseInfo = null;
    target.tvNameTel = null;
    target.tv1 = null;
    target.imgTel = null;

    // Removing the listener drops the click view's reference to the fragment, and the stored view
    // is then released.
    tvNameTelClickView.setOnClickListener(null);
    tvNameTelClickView = null;
  }
}
