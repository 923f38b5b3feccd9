/*
 * Fills the five annotated view fields of EPatrolToUploadDetailActivity with the views found by
 * id, and sets them back to null on unbind.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class EPatrolToUploadDetailActivity_ViewBinding implements Unbinder {

    private EPatrolToUploadDetailActivity target;

    public EPatrolToUploadDetailActivity_ViewBinding(EPatrolToUploadDetailActivity target) {
        // Uses the activity window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    public EPatrolToUploadDetailActivity_ViewBinding(EPatrolToUploadDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required; a missing or wrongly typed view fails with a message naming the
        // field.
        target.bluetoothNumberView = Utils.findRequiredViewAsType(source, R.id.bluetooth_number, "field 'bluetoothNumberView'", TextView.class);
        target.patrolLocationView = Utils.findRequiredViewAsType(source, R.id.patrol_location, "field 'patrolLocationView'", TextView.class);
        target.patrolRouteView = Utils.findRequiredViewAsType(source, R.id.patrol_route, "field 'patrolRouteView'", TextView.class);
        target.keyPointsContainer = Utils.findRequiredViewAsType(source, R.id.key_points_container, "field 'keyPointsContainer'", LinearLayout.class);
        target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.button_upload, "field 'uploadBtn'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        EPatrolToUploadDetailActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bluetoothNumberView = null;
        target.patrolLocationView = null;
        target.patrolRouteView = null;
        target.keyPointsContainer = null;
        target.uploadBtn = null;
    }
}
