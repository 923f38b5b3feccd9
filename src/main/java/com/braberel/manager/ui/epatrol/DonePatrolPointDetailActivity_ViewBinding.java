/*
 * Connects the detail activity to its layout: the constructor looks up each view id in the given
 * root, checks its type and assigns it to the matching activity field. It also sends clicks on the
 * dial button to dialPatrolMan through a debouncing listener. unbind reverses this by nulling
 * every field and removing that listener, and a second call is rejected.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.OperationStepView;

public class DonePatrolPointDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * Non-null while bound; set to null in unbind, which marks the bindings as cleared.
   */
  private DonePatrolPointDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View dialPatrolManClickView;

  public DonePatrolPointDetailActivity_ViewBinding(DonePatrolPointDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public DonePatrolPointDetailActivity_ViewBinding(final DonePatrolPointDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bluetoothNumberView = Utils.findRequiredViewAsType(source, R.id.bluetooth_number, "field 'bluetoothNumberView'", TextView.class);
    target.patrolLocationView = Utils.findRequiredViewAsType(source, R.id.patrol_location, "field 'patrolLocationView'", TextView.class);
    target.patrolRouteView = Utils.findRequiredViewAsType(source, R.id.patrol_route, "field 'patrolRouteView'", TextView.class);
    target.patrolStyleView = Utils.findRequiredViewAsType(source, R.id.patrol_style, "field 'patrolStyleView'", TextView.class);
    target.patrolStyleLayout = Utils.findRequiredViewAsType(source, R.id.patrol_style_layout, "field 'patrolStyleLayout'", LinearLayout.class);
    target.patrolManView = Utils.findRequiredViewAsType(source, R.id.patrol_man, "field 'patrolManView'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both in the
    // failure message if the view is absent.
    view = Utils.findRequiredView(source, R.id.button_dial_patrol_man, "field 'dialPatrolManButton' and method 'dialPatrolMan'");
    target.dialPatrolManButton = Utils.castView(view, R.id.button_dial_patrol_man, "field 'dialPatrolManButton'", LinearLayout.class);
    dialPatrolManClickView = view;
    // Repeated taps in quick succession are collapsed, so the call dialog is not opened several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialPatrolMan();
      }
    });
    target.checkTimeView = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'checkTimeView'", TextView.class);
    target.checkStatusView = Utils.findRequiredViewAsType(source, R.id.check_status, "field 'checkStatusView'", TextView.class);
    target.missingDesImageLayout = Utils.findRequiredViewAsType(source, R.id.ll_missing_des_imgs, "field 'missingDesImageLayout'", LinearLayout.class);
    target.missingDesTextView = Utils.findRequiredViewAsType(source, R.id.tv_missing_des, "field 'missingDesTextView'", TextView.class);
    // The field is declared as a plain View, so no type cast is needed here.
    target.missingDesLayout = Utils.findRequiredView(source, R.id.ll_missing_des, "field 'missingDesLayout'");
    target.reviewStatusView = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'reviewStatusView'", TextView.class);
    target.reviewRemarkView = Utils.findRequiredViewAsType(source, R.id.tv_review_remark, "field 'reviewRemarkView'", TextView.class);
    target.reviewLayout = Utils.findRequiredView(source, R.id.ll_review_result, "field 'reviewLayout'");
    target.keyPointsContainer = Utils.findRequiredViewAsType(source, R.id.key_points_container, "field 'keyPointsContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.operationStepView = Utils.findRequiredViewAsType(source, R.id.operation_step, "field 'operationStepView'", OperationStepView.class);
  }

  @Override
  public void unbind() {
    DonePatrolPointDetailActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothNumberView = null;
    target.patrolLocationView = null;
    target.patrolRouteView = null;
    target.patrolStyleView = null;
    target.patrolStyleLayout = null;
    target.patrolManView = null;
    target.dialPatrolManButton = null;
    target.checkTimeView = null;
    target.checkStatusView = null;
    target.missingDesImageLayout = null;
    target.missingDesTextView = null;
    target.missingDesLayout = null;
    target.reviewStatusView = null;
    target.reviewRemarkView = null;
    target.reviewLayout = null;
    target.keyPointsContainer = null;
    target.refreshLayout = null;
    target.operationStepView = null;

    // Removes the listener so that the view no longer holds a reference back to the activity.
    dialPatrolManClickView.setOnClickListener(null);
    dialPatrolManClickView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
