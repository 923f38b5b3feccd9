/*
 * Adds the bottom filter button to the view bindings done by SharedParkingFragment_ViewBinding.
 * unbind clears this class's target and field first, then calls the parent unbind, and throws if
 * bindings were already cleared.
 */
package com.braberel.manager.ui.sharedparking;

import android.view.View;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class SharedParkingAllFragment_ViewBinding extends SharedParkingFragment_ViewBinding {
    private SharedParkingAllFragment target;

    public SharedParkingAllFragment_ViewBinding(SharedParkingAllFragment target, View source) {
        super(target, source);

        this.target = target;

        target.filterBtn = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'filterBtn'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        SharedParkingAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterBtn = null;

        super.unbind();
    }
}
