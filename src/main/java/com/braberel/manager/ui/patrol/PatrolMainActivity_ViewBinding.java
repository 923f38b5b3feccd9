/*
 * Connects PatrolMainActivity's four @BindView fields to views looked up under the given root,
 * which is the window's decor view by default, and clears them again in unbind(). Each lookup is
 * required, so a layout missing one of the ids fails at bind time instead of leaving a null field.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.ui.parameter.CompatViewPager;

public class PatrolMainActivity_ViewBinding implements Unbinder {
    private PatrolMainActivity target;

    public PatrolMainActivity_ViewBinding(PatrolMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatrolMainActivity_ViewBinding(PatrolMainActivity target, View source) {
        this.target = target;

        target.tabsPatrol = Utils.findRequiredViewAsType(source, R.id.tabs_patrol, "field 'tabsPatrol'", SlidingTabLayout.class);
        target.vpPatrol = Utils.findRequiredViewAsType(source, R.id.vp_patrol, "field 'vpPatrol'", CompatViewPager.class);
        target.selectDate = Utils.findRequiredView(source, R.id.cl_select_date, "field 'selectDate'");
        target.currentSelectDateView = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'currentSelectDateView'", TextView.class);
    }

    @Override
    public void unbind() {
        PatrolMainActivity target = this.target;
        // A second unbind() call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabsPatrol = null;
        target.vpPatrol = null;
        target.selectDate = null;
        target.currentSelectDateView = null;
    }
}
