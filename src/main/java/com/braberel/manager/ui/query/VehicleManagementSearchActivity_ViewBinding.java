/*
 * Finds the required ConditionInputView in a view tree and stores it in the activity's field, then
 * clears that field on unbind. The one-argument form searches the window's decor view, so it must
 * run after the activity's content view is set.
 */
package com.braberel.manager.ui.query;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.conditionInputView.ConditionInputView;

public class VehicleManagementSearchActivity_ViewBinding implements Unbinder {
  private VehicleManagementSearchActivity target;

  public VehicleManagementSearchActivity_ViewBinding(VehicleManagementSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleManagementSearchActivity_ViewBinding(VehicleManagementSearchActivity target, View source) {
    this.target = target;

    target.conditionInputView = Utils.findRequiredViewAsType(source, R.id.conditionInputView, "field 'conditionInputView'", ConditionInputView.class);
  }

  @Override
  public void unbind() {
    VehicleManagementSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionInputView = null;
  }
}
