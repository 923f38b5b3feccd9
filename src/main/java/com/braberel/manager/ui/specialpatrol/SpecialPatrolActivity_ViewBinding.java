/*
 * Connects SpecialPatrolActivity to its layout. The constructor looks up the required tab_layout
 * view and assigns it to tabLayout. unbind clears it, throws if called twice, and leaves the base
 * title views to the superclass.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class SpecialPatrolActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private SpecialPatrolActivity target;

    public SpecialPatrolActivity_ViewBinding(SpecialPatrolActivity target) {
        // Views are looked up in the activity window's decor view when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialPatrolActivity_ViewBinding(SpecialPatrolActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    }

    @Override
    public void unbind() {
        SpecialPatrolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;

        super.unbind();
    }
}
