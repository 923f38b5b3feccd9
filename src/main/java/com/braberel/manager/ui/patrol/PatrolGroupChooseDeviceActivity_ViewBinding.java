/*
 * ButterKnife binding for the choose-device screen. It lets the base class bind its own views
 * first, then looks up the six views of this screen in the given root and assigns them to the
 * activity's fields. unbind clears those fields and then hands over to the base class's unbind.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.DrawableTextView;

public class PatrolGroupChooseDeviceActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private PatrolGroupChooseDeviceActivity target;

  public PatrolGroupChooseDeviceActivity_ViewBinding(PatrolGroupChooseDeviceActivity target) {
    // Binds against the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolGroupChooseDeviceActivity_ViewBinding(PatrolGroupChooseDeviceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or the view has another type, so the
    // layout must contain all six IDs with these view classes.
    target.tvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serialNum, "field 'tvSerialNum'", TextView.class);
    target.tvStartPatrol = Utils.findRequiredViewAsType(source, R.id.tv_start_patrol, "field 'tvStartPatrol'", DrawableTextView.class);
    target.patrolTypeTitleView = Utils.findRequiredViewAsType(source, R.id.tv_patrol_type, "field 'patrolTypeTitleView'", TextView.class);
    target.tvPatrolTypeStatus = Utils.findRequiredViewAsType(source, R.id.tv_patrol_type_status, "field 'tvPatrolTypeStatus'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatrolGroupChooseDeviceActivity target = this.target;
    // unbind may run only once: target is cleared before the fields, so a second call reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerialNum = null;
    target.tvStartPatrol = null;
    target.patrolTypeTitleView = null;
    target.tvPatrolTypeStatus = null;
    target.tvLocation = null;
    target.llDevice = null;

    super.unbind();
  }
}
