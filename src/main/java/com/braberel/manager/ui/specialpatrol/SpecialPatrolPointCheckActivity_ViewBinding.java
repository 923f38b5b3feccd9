/*
 * Connects the activity's five view fields to views looked up by id in a source view, and nulls
 * them again on unbind. The activity's null checks on bluetoothNumberView and keyPointsContainer
 * depend on that clearing.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonTwoButton;

public class SpecialPatrolPointCheckActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private SpecialPatrolPointCheckActivity target;

    public SpecialPatrolPointCheckActivity_ViewBinding(SpecialPatrolPointCheckActivity target) {
        // With no explicit source, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialPatrolPointCheckActivity_ViewBinding(SpecialPatrolPointCheckActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout lacking any of these ids fails at bind time.
        target.bluetoothNumberView = Utils.findRequiredViewAsType(source, R.id.bluetooth_number, "field 'bluetoothNumberView'", TextView.class);
        target.patrolLocationView = Utils.findRequiredViewAsType(source, R.id.patrol_location, "field 'patrolLocationView'", TextView.class);
        target.patrolRouteView = Utils.findRequiredViewAsType(source, R.id.patrol_route, "field 'patrolRouteView'", TextView.class);
        target.keyPointsContainer = Utils.findRequiredViewAsType(source, R.id.key_points_container, "field 'keyPointsContainer'", LinearLayout.class);
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        SpecialPatrolPointCheckActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bluetoothNumberView = null;
        target.patrolLocationView = null;
        target.patrolRouteView = null;
        target.keyPointsContainer = null;
        target.bottomBtn = null;

        // The base class clears its own bindings after this class has cleared its fields.
        super.unbind();
    }
}
