/*
 * Binds three views of the inflated layout to a SelectBuildingFragment's fields, each looked up by
 * id and checked against its expected type, and later releases them through unbind.
 */
package com.braberel.manager.ui.checkin.address;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class SelectBuildingFragment_ViewBinding implements Unbinder {
    private SelectBuildingFragment target;

    public SelectBuildingFragment_ViewBinding(SelectBuildingFragment target, View source) {
        this.target = target;

        target.room_list = Utils.findRequiredViewAsType(source, R.id.room_list, "field 'room_list'", ListView.class);
        target.sort_view_parent = Utils.findRequiredViewAsType(source, R.id.sort_view_parent, "field 'sort_view_parent'", RelativeLayout.class);
        target.show_first_pin = Utils.findRequiredViewAsType(source, R.id.show_first_pin, "field 'show_first_pin'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectBuildingFragment target = this.target;
        // unbind works once: target is cleared before the fields are nulled, so a second call
        // finds null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.room_list = null;
        target.sort_view_parent = null;
        target.show_first_pin = null;
    }
}
