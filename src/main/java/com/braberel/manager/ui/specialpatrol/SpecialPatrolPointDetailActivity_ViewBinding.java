/*
 * Connects the activity's annotated fields to views found under a root view and wires the dial row
 * to dialPatrolMan. The base class binding runs first; then each required view is looked up and
 * cast, so a missing or wrongly typed view fails during construction with a message naming the
 * field. unbind reverses this: it sets every field to null, detaches the click listener and then
 * lets the base class release its own bindings. Calling unbind twice throws.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.OperationStepView;

public class SpecialPatrolPointDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    /**
     * Held until unbind; afterwards null marks the bindings as cleared.
     */
    private SpecialPatrolPointDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener from the dial row.
     */
    private View dialPatrolManView;

    public SpecialPatrolPointDetailActivity_ViewBinding(SpecialPatrolPointDetailActivity target) {
        // Uses the activity window's decor view as the root in which all ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialPatrolPointDetailActivity_ViewBinding(final SpecialPatrolPointDetailActivity target, View source) {
        // Base class fields are bound before this class's fields.
        super(target, source);

        this.target = target;
        target.bluetoothNumberView = Utils.findRequiredViewAsType(source, R.id.bluetooth_number, "field 'bluetoothNumberView'", TextView.class);
        target.patrolLocationView = Utils.findRequiredViewAsType(source, R.id.patrol_location, "field 'patrolLocationView'", TextView.class);
        target.patrolRouteView = Utils.findRequiredViewAsType(source, R.id.patrol_route, "field 'patrolRouteView'", TextView.class);
        target.patrolStyleView = Utils.findRequiredViewAsType(source, R.id.patrol_style, "field 'patrolStyleView'", TextView.class);
        target.patrolStyleLayout = Utils.findRequiredViewAsType(source, R.id.patrol_style_layout, "field 'patrolStyleLayout'", LinearLayout.class);
        target.patrolManView = Utils.findRequiredViewAsType(source, R.id.patrol_man, "field 'patrolManView'", TextView.class);
        View view;
        // One view serves both the field and the click handler, so it is looked up once and then
        // cast; the description names both for error messages.
        view = Utils.findRequiredView(source, R.id.button_dial_patrol_man, "field 'dialPatrolManButton' and method 'dialPatrolMan'");
        target.dialPatrolManButton = Utils.castView(view, R.id.button_dial_patrol_man, "field 'dialPatrolManButton'", LinearLayout.class);
        dialPatrolManView = view;
        // Butter Knife's debouncing listener drops rapid repeated taps, so a quick double tap
        // calls dialPatrolMan only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dialPatrolMan();
            }
        });
        target.checkTimeView = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'checkTimeView'", TextView.class);
        target.checkStatusView = Utils.findRequiredViewAsType(source, R.id.check_status, "field 'checkStatusView'", TextView.class);
        target.missingDesImageLayout = Utils.findRequiredViewAsType(source, R.id.ll_missing_des_imgs, "field 'missingDesImageLayout'", LinearLayout.class);
        target.missingDesTextView = Utils.findRequiredViewAsType(source, R.id.tv_missing_des, "field 'missingDesTextView'", TextView.class);
        target.missingDesLayout = Utils.findRequiredView(source, R.id.ll_missing_des, "field 'missingDesLayout'");
        target.reviewStatusView = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'reviewStatusView'", TextView.class);
        target.reviewRemarkView = Utils.findRequiredViewAsType(source, R.id.tv_review_remark, "field 'reviewRemarkView'", TextView.class);
        target.reviewLayout = Utils.findRequiredView(source, R.id.ll_review_result, "field 'reviewLayout'");
        target.keyPointsContainer = Utils.findRequiredViewAsType(source, R.id.key_points_container, "field 'keyPointsContainer'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.operationStepView = Utils.findRequiredViewAsType(source, R.id.operation_step, "field 'operationStepView'", OperationStepView.class);
    }

    @Override
    public void unbind() {
        SpecialPatrolPointDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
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

        // The listener reaches the activity through the captured target, so it is detached before
        // the view reference is dropped.
        dialPatrolManView.setOnClickListener(null);
        dialPatrolManView = null;

        // Base class bindings are released last, the reverse of the constructor order.
        super.unbind();
    }
}
