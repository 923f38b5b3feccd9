/*
 * Binds six views of ToCheckPatrolPointDetailActivity by id on top of the bindings of its base
 * class. Both construction and unbind chain to BaseTitleLoadViewActivity_ViewBinding: the base
 * binds first, and it is cleared last. A required id missing from the layout makes the lookup
 * throw, so the layout must contain all six ids. A second unbind throws IllegalStateException.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.OperationStepView;
import com.belvabex.common.view.CommonTwoButton;

public class ToCheckPatrolPointDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private ToCheckPatrolPointDetailActivity target;

  public ToCheckPatrolPointDetailActivity_ViewBinding(ToCheckPatrolPointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToCheckPatrolPointDetailActivity_ViewBinding(ToCheckPatrolPointDetailActivity target,
      View source) {
    // Runs first so the base class's fields are bound before this class's fields.
    super(target, source);

    // Kept in this class's own field so unbind can clear the subclass fields.
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message.
    target.bluetoothNumberView = Utils.findRequiredViewAsType(source, R.id.bluetooth_number, "field 'bluetoothNumberView'", TextView.class);
    target.patrolLocationView = Utils.findRequiredViewAsType(source, R.id.patrol_location, "field 'patrolLocationView'", TextView.class);
    target.patrolRouteView = Utils.findRequiredViewAsType(source, R.id.patrol_route, "field 'patrolRouteView'", TextView.class);
    target.keyPointsContainer = Utils.findRequiredViewAsType(source, R.id.key_points_container, "field 'keyPointsContainer'", LinearLayout.class);
    target.operationStepView = Utils.findRequiredViewAsType(source, R.id.operation_step, "field 'operationStepView'", OperationStepView.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", CommonTwoButton.class);
  }

  @Override
  public void unbind() {
    ToCheckPatrolPointDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the check above instead of clearing the fields
    // twice.
    this.target = null;

    target.bluetoothNumberView = null;
    target.patrolLocationView = null;
    target.patrolRouteView = null;
    target.keyPointsContainer = null;
    target.operationStepView = null;
    target.bottomBtn = null;

    // Called last, after this class's fields are cleared, so the base bindings are released only
    // after the subclass ones.
    super.unbind();
  }
}
