/*
 * Connects ParameterFragmentTab3's view fields and click handlers to a root view, and undoes that
 * in unbind. The constructor looks up each required view by id and casts it, and ButterKnife
 * throws with the given description if a view is missing or of the wrong type. Clicks on both
 * click views go through a debouncing listener to target.onClick, which switches on the view id.
 * The click views are kept in fields so unbind can remove their listeners. unbind can run once
 * only.
 */
package com.braberel.manager.ui.parameter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.RikimaruTextView;
import com.belvabex.common.view.CommonBottomButton;

public class ParameterFragmentTab3_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which also marks the bindings as cleared.
   */
  private ParameterFragmentTab3 target;

  /**
   * Kept only so unbind can remove the listener it sets.
   */
  private View chargerNameTelClickView;
  private View lastMaintenanceTimeView;

  public ParameterFragmentTab3_ViewBinding(final ParameterFragmentTab3 target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so a missing view reports every binding
    // that needs it.
    view = Utils
        .findRequiredView(source, R.id.tv_charger_name_tel, "field 'tvChargerNameTel' and method 'onClick'");
    target.tvChargerNameTel = Utils.castView(view, R.id.tv_charger_name_tel, "field 'tvChargerNameTel'",
        RikimaruTextView.class);
    chargerNameTelClickView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", RikimaruTextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", RikimaruTextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", RikimaruTextView.class);
    target.tvCycletime = Utils.findRequiredViewAsType(source, R.id.tv_cycletime, "field 'tvCycletime'", RikimaruTextView.class);
    target.tvPlanetime = Utils.findRequiredViewAsType(source, R.id.tv_planetime, "field 'tvPlanetime'", RikimaruTextView.class);
    target.maintPrincipalView = Utils.findRequiredViewAsType(source, R.id.tv_maint_principal, "field 'maintPrincipalView'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", RikimaruTextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'editButton'", CommonBottomButton.class);
    target.llCare = Utils.findRequiredViewAsType(source, R.id.ll_care, "field 'llCare'", LinearLayout.class);
    target.ntMaintType = Utils.findRequiredViewAsType(source, R.id.nt_maint_type, "field 'ntMaintType'", NormalTextItemLayout.class);
    // Only a click source; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_last_maintenance_time, "method 'onClick'");
    lastMaintenanceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ParameterFragmentTab3 target = this.target;
    // A second unbind fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargerNameTel = null;
    target.tvCompany = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvCycletime = null;
    target.tvPlanetime = null;
    target.maintPrincipalView = null;
    target.tvLastTime = null;
    target.editButton = null;
    target.llCare = null;
    target.ntMaintType = null;

    // Removing the listeners drops the references the anonymous listeners hold to the fragment.
    chargerNameTelClickView.setOnClickListener(null);
    chargerNameTelClickView = null;
    lastMaintenanceTimeView.setOnClickListener(null);
    lastMaintenanceTimeView = null;
  }
}
