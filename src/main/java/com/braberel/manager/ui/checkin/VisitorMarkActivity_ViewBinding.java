/*
 * Connects VisitorMarkActivity's fields to its layout and routes ten clickable views to its
 * handlers, each through a debouncing listener. Six clickable views are also stored in fields; the
 * address, memo, goal and province rows are bound only for their clicks. Every clickable view is
 * also kept here so unbind can detach its listener after the activity's fields are nulled. The
 * base binding is set up first and released last.
 */
package com.braberel.manager.ui.checkin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonTwoButton;

public class VisitorMarkActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private VisitorMarkActivity target;

  /**
   * One reference per clickable view, used only by unbind to clear listeners.
   */
  private View visInfoView;
  private View sexMaleView;
  private View sexFemaleView;
  private View check_vehicleView;
  private View iv_idcard_scanView;
  private View visitor_person_layoutView;
  private View visitor_address_layoutView;
  private View pick_memoView;
  private View visitor_goal_layoutView;
  private View show_province_nameView;

  /**
   * Uses the window's decor view as the search root.
   */
  public VisitorMarkActivity_ViewBinding(VisitorMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorMarkActivity_ViewBinding(VisitorMarkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.visAddInfo = Utils.findRequiredViewAsType(source, R.id.vis_add_info, "field 'visAddInfo'", TextView.class);
    // One local view variable is reused for each clickable lookup: find it, cast it into the field
    // where there is one, remember it here, then attach its click handler.
    View view = Utils.findRequiredView(source, R.id.vis_info, "field 'visInfo' and method 'pickInfo'");
    target.visInfo = Utils.castView(view, R.id.vis_info, "field 'visInfo'", TextView.class);
    visInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickInfo();
      }
    });
    target.visType = Utils.findRequiredViewAsType(source, R.id.vis_type, "field 'visType'", TextView.class);
    // The male and female views have separate handlers, selectMale and selectFemale, each bound to
    // its own view.
    view = Utils.findRequiredView(source, R.id.sex_male, "field 'sexMale' and method 'selectMale'");
    target.sexMale = Utils.castView(view, R.id.sex_male, "field 'sexMale'", TextView.class);
    sexMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMale();
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex_female, "field 'sexFemale' and method 'selectFemale'");
    target.sexFemale = Utils.castView(view, R.id.sex_female, "field 'sexFemale'", TextView.class);
    sexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFemale();
      }
    });
    target.visNum = Utils.findRequiredViewAsType(source, R.id.vis_num, "field 'visNum'", EditText.class);
    target.visId = Utils.findRequiredViewAsType(source, R.id.vis_id, "field 'visId'", EditText.class);
    target.showMemo = Utils.findRequiredViewAsType(source, R.id.show_memo, "field 'showMemo'", TextView.class);
    // check_vehicle calls scanPlate and iv_idcard_scan calls scanIdNum; these fields keep the
    // activity's underscore-style names.
    view = Utils.findRequiredView(source, R.id.check_vehicle, "field 'check_vehicle' and method 'scanPlate'");
    target.check_vehicle = Utils.castView(view, R.id.check_vehicle, "field 'check_vehicle'", ImageView.class);
    check_vehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanPlate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_scan, "field 'iv_idcard_scan' and method 'scanIdNum'");
    target.iv_idcard_scan = Utils.castView(view, R.id.iv_idcard_scan, "field 'iv_idcard_scan'", ImageView.class);
    iv_idcard_scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanIdNum();
      }
    });
    // show_province_name1 is a plain field, a different view from show_province_name, which is
    // bound below for getProvince clicks; swapping the two ids would attach the handler to the
    // wrong view.
    target.show_province_name1 = Utils.findRequiredViewAsType(source, R.id.show_province_name1, "field 'show_province_name1'", TextView.class);
    target.input_car_num1 = Utils.findRequiredViewAsType(source, R.id.input_car_num1, "field 'input_car_num1'", EditText.class);
    target.person_layout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'person_layout'", LinearLayout.class);
    target.visitor_vehicle_view = Utils.findRequiredViewAsType(source, R.id.visitor_vehicle_view, "field 'visitor_vehicle_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.visitor_person_layout, "field 'visitor_person_layout' and method 'sendHostCall'");
    target.visitor_person_layout = Utils.castView(view, R.id.visitor_person_layout, "field 'visitor_person_layout'", LinearLayout.class);
    visitor_person_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendHostCall();
      }
    });
    // These three fields take ids with other names (vis_id_layout, rl_vis_mobile, bottom_botton),
    // so renaming one of those ids in the layout means changing it here too.
    target.rl_visitor_id_card = Utils.findRequiredViewAsType(source, R.id.vis_id_layout, "field 'rl_visitor_id_card'", RelativeLayout.class);
    target.rl_visitor_mobile = Utils.findRequiredViewAsType(source, R.id.rl_vis_mobile, "field 'rl_visitor_mobile'", RelativeLayout.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_botton, "field 'bottomButton'", CommonTwoButton.class);
    // From here on the views have no field on the activity; the stored reference here is the only
    // handle to them.
    view = Utils.findRequiredView(source, R.id.visitor_address_layout, "method 'pickAddress'");
    visitor_address_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_memo, "method 'pickMemo'");
    pick_memoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickMemo();
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor_goal_layout, "method 'getGoal'");
    visitor_goal_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getGoal();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_province_name, "method 'getProvince'");
    show_province_nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getProvince();
      }
    });
  }

  @Override
  public void unbind() {
    VisitorMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above instead of
    // nulling the fields twice.
    this.target = null;

    // Fields are nulled in binding order; this list must cover every field set in the constructor.
    target.visAddInfo = null;
    target.visInfo = null;
    target.visType = null;
    target.sexMale = null;
    target.nameEdit = null;
    target.sexFemale = null;
    target.visNum = null;
    target.visId = null;
    target.showMemo = null;
    target.check_vehicle = null;
    target.iv_idcard_scan = null;
    target.show_province_name1 = null;
    target.input_car_num1 = null;
    target.person_layout = null;
    target.visitor_vehicle_view = null;
    target.visitor_person_layout = null;
    target.rl_visitor_id_card = null;
    target.rl_visitor_mobile = null;
    target.bottomButton = null;

    // Each stored clickable view loses its listener before its reference is dropped, so none can
    // call into the activity after unbind.
    visInfoView.setOnClickListener(null);
    visInfoView = null;
    sexMaleView.setOnClickListener(null);
    sexMaleView = null;
    sexFemaleView.setOnClickListener(null);
    sexFemaleView = null;
    check_vehicleView.setOnClickListener(null);
    check_vehicleView = null;
    iv_idcard_scanView.setOnClickListener(null);
    iv_idcard_scanView = null;
    visitor_person_layoutView.setOnClickListener(null);
    visitor_person_layoutView = null;
    visitor_address_layoutView.setOnClickListener(null);
    visitor_address_layoutView = null;
    pick_memoView.setOnClickListener(null);
    pick_memoView = null;
    visitor_goal_layoutView.setOnClickListener(null);
    visitor_goal_layoutView = null;
    show_province_nameView.setOnClickListener(null);
    show_province_nameView = null;

    // The base binding is released last, mirroring the constructor, which set it up first.
    super.unbind();
  }
}
