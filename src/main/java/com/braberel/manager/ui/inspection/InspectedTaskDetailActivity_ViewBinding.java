/*
 * Connects the inspector's dial button to dialInspectMan through a debouncing click listener, in
 * addition to the bindings the parent binding class sets up. unbind detaches that listener before
 * the parent bindings are released.
 */
package com.braberel.manager.ui.inspection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class InspectedTaskDetailActivity_ViewBinding extends InspectionDetailActivity_ViewBinding {

    private InspectedTaskDetailActivity target;

    private View dialInspectManButton;

    public InspectedTaskDetailActivity_ViewBinding(InspectedTaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InspectedTaskDetailActivity_ViewBinding(InspectedTaskDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        dialInspectManButton = Utils.findRequiredView(source, R.id.button_dial_inspect_man, "method 'dialInspectMan'");
        dialInspectManButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialInspectMan();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        dialInspectManButton.setOnClickListener(null);
        dialInspectManButton = null;

        super.unbind();
    }

}
