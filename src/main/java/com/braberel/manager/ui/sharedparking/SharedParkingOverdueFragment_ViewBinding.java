/*
 * Butter Knife binding for the overdue fragment: the parent binds its own views first, then the
 * required sort button is looked up, which throws if the layout has no button_sort. Unbind clears
 * the button before the parent unbinds, and a second unbind throws because target is already null.
 */
package com.braberel.manager.ui.sharedparking;

import android.view.View;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

/**
 * Adds sortBtn on top of the base fragment binding.
 */
public class SharedParkingOverdueFragment_ViewBinding extends SharedParkingFragment_ViewBinding {
    private SharedParkingOverdueFragment target;

    public SharedParkingOverdueFragment_ViewBinding(SharedParkingOverdueFragment target, View source) {
        super(target, source);

        this.target = target;

        target.sortBtn = Utils.findRequiredViewAsType(source, R.id.button_sort, "field 'sortBtn'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        SharedParkingOverdueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sortBtn = null;

        super.unbind();
    }
}
