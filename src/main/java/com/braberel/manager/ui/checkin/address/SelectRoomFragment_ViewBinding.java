/*
 * Binds the return control, room list, index container and floating pin of a SelectRoomFragment's
 * layout to its fields, and clears all four again in unbind.
 */
package com.braberel.manager.ui.checkin.address;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class SelectRoomFragment_ViewBinding implements Unbinder {
    private SelectRoomFragment target;

    public SelectRoomFragment_ViewBinding(SelectRoomFragment target, View source) {
        this.target = target;

        // Only the return control is looked up without a type check, since its field is a plain
        // View.
        target.returnBtnView = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtnView'");
        target.room_list = Utils.findRequiredViewAsType(source, R.id.room_list, "field 'room_list'", ListView.class);
        target.sort_view_parent = Utils.findRequiredViewAsType(source, R.id.sort_view_parent, "field 'sort_view_parent'", RelativeLayout.class);
        target.show_first_pin = Utils.findRequiredViewAsType(source, R.id.show_first_pin, "field 'show_first_pin'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectRoomFragment target = this.target;
        // Allowed once only: target is cleared before the fields, so repeating unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtnView = null;
        target.room_list = null;
        target.sort_view_parent = null;
        target.show_first_pin = null;
    }
}
