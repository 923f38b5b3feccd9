/*
 * Fills the @BindView fields of PatrolChooseDeviceActivity from its view tree after the base
 * binding has bound its own views. unbind clears those fields again.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.DrawableTextView;

public class PatrolChooseDeviceActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private PatrolChooseDeviceActivity target;

  public PatrolChooseDeviceActivity_ViewBinding(PatrolChooseDeviceActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolChooseDeviceActivity_ViewBinding(PatrolChooseDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type. The quoted text
    // names the field in that error.
    target.tvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serialNum, "field 'tvSerialNum'", TextView.class);
    target.tvStartPatrol = Utils.findRequiredViewAsType(source, R.id.tv_start_patrol, "field 'tvStartPatrol'", DrawableTextView.class);
    target.patrolTypeTitleView = Utils.findRequiredViewAsType(source, R.id.tv_patrol_type, "field 'patrolTypeTitleView'", TextView.class);
    target.tvPatrolTypeStatus = Utils.findRequiredViewAsType(source, R.id.tv_patrol_type_status, "field 'tvPatrolTypeStatus'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatrolChooseDeviceActivity target = this.target;
    // A second unbind throws, because target is cleared here before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerialNum = null;
    target.tvStartPatrol = null;
    target.patrolTypeTitleView = null;
    target.tvPatrolTypeStatus = null;
    target.tvLocation = null;
    target.llDevice = null;

    // The base class's bindings are released after this class's fields.
    super.unbind();
  }
}
