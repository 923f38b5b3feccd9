/*
 * Fills OwnerEditActivity's view fields from a root view and connects debounced click listeners to
 * its handlers. The one-argument constructor uses the window's decor view as the root. The four
 * clickable views are also kept in this object so that unbind can remove their listeners. unbind
 * clears the target's fields and listeners and then the base class's bindings; a second call
 * throws.
 */
package com.braberel.manager.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.NormalTextItemLayout;
import com.belvabex.common.view.CommonBottomButton;

public class OwnerEditActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is what detects an unbind called twice.
   */
  private OwnerEditActivity target;

  /**
   * These view fields exist only so unbind can detach the listeners set in the constructor.
   */
  private View viewFemale;

  private View viewMale;

  private View viewAddNewCar;

  private View viewRequireInfo;

  /**
   * Requires a window that exists, because the whole decor view is searched for the ids.
   */
  public OwnerEditActivity_ViewBinding(OwnerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnerEditActivity_ViewBinding(final OwnerEditActivity target, View source) {
    // The base class binds its own views before this class binds the edit form's fields.
    super(target, source);

    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws if the id is absent or the view has a different
    // type; the quoted text names the field in that error.
    target.tvUserFrom = Utils.findRequiredViewAsType(source, R.id.tv_user_from, "field 'tvUserFrom'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onChangeSexClick'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    viewFemale = view;
    // Wrapped in Butterknife's debouncing listener so that quick repeated taps are dropped before
    // they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeSexClick(v);
      }
    });
    // Both gender views call the same onChangeSexClick, so the handler must tell them apart
    // through v.
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onChangeSexClick'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeSexClick(v);
      }
    });
    target.ntAddress = Utils.findRequiredViewAsType(source, R.id.nt_address, "field 'ntAddress'", NormalTextItemLayout.class);
    target.ntUserType = Utils.findRequiredViewAsType(source, R.id.nt_user_type, "field 'ntUserType'", NormalTextItemLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", CommonBottomButton.class);
    target.nt_user_label = Utils.findRequiredViewAsType(source, R.id.nt_user_label, "field 'nt_user_label'", NormalTextItemLayout.class);
    target.nt_user_cw = Utils.findRequiredViewAsType(source, R.id.nt_user_cw, "field 'nt_user_cw'", NormalTextItemLayout.class);
    target.tx_is_real = Utils.findRequiredViewAsType(source, R.id.tx_is_real, "field 'tx_is_real'", TextView.class);
    // view_cw and ll_modify_require are bound as plain View, with no cast to a subclass.
    target.view_cw = Utils.findRequiredView(source, R.id.view_cw, "field 'view_cw'");
    target.carRecyclerView = Utils.findRequiredViewAsType(source, R.id.et_owner_car_rv, "field 'carRecyclerView'", RecyclerView.class);
    target.selectRentStartView = Utils.findRequiredViewAsType(source, R.id.selectRentStartView, "field 'selectRentStartView'", TextView.class);
    target.selectRentEndView = Utils.findRequiredViewAsType(source, R.id.selectRentEndView, "field 'selectRentEndView'", TextView.class);
    target.rentTermLayout = Utils.findRequiredViewAsType(source, R.id.rentTermLayout, "field 'rentTermLayout'", ViewGroup.class);
    target.tv_owner_require = Utils.findRequiredViewAsType(source, R.id.tv_owner_require, "field 'tv_owner_require'", TextView.class);
    target.ll_modify_require = Utils.findRequiredView(source, R.id.ll_modify_require, "field 'll_modify_require'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // The add-car button and ll_require_info share onViewClicked, which must branch on the view it
    // is given.
    view = Utils.findRequiredView(source, R.id.et_owner_add_new_car_btn, "field 'etOwnerAddNewCarBtn' and method 'onViewClicked'");
    target.etOwnerAddNewCarBtn = Utils.castView(view, R.id.et_owner_add_new_car_btn, "field 'etOwnerAddNewCarBtn'", TextView.class);
    viewAddNewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etOwnerCarLayout = Utils.findRequiredViewAsType(source, R.id.et_owner_car_layout, "field 'etOwnerCarLayout'", LinearLayout.class);
    // ll_require_info is bound only for its click and sets no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_require_info, "method 'onViewClicked'");
    viewRequireInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OwnerEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbind.
    target.tvUserFrom = null;
    target.etName = null;
    target.etMobile = null;
    target.tvFemale = null;
    target.tvMale = null;
    target.ntAddress = null;
    target.ntUserType = null;
    target.tvCommit = null;
    target.nt_user_label = null;
    target.nt_user_cw = null;
    target.tx_is_real = null;
    target.view_cw = null;
    target.carRecyclerView = null;
    target.selectRentStartView = null;
    target.selectRentEndView = null;
    target.rentTermLayout = null;
    target.tv_owner_require = null;
    target.ll_modify_require = null;
    target.tv1 = null;
    target.etOwnerAddNewCarBtn = null;
    target.etOwnerCarLayout = null;

    // The listeners capture target, so they are removed before the references are dropped.
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewAddNewCar.setOnClickListener(null);
    viewAddNewCar = null;
    viewRequireInfo.setOnClickListener(null);
    viewRequireInfo = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
