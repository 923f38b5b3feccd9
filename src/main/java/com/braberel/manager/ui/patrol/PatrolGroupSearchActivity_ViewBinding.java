/*
 * Wires PatrolGroupSearchActivity's four views and the cancel button's click to the activity, and
 * clears them again in unbind.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class PatrolGroupSearchActivity_ViewBinding implements Unbinder {
    private PatrolGroupSearchActivity target;

    private View tvCancelView;

    /**
     * Uses the window's decor view as the root for the view lookups.
     */
    public PatrolGroupSearchActivity_ViewBinding(PatrolGroupSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatrolGroupSearchActivity_ViewBinding(final PatrolGroupSearchActivity target, View source) {
        this.target = target;
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
        target.searchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchListLayout'", RelativeLayout.class);
        target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, com.belvabex.common.R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        // The debouncing listener forwards the cancel click to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolGroupSearchActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchInput = null;
        target.searchList = null;
        target.searchListLayout = null;
        target.searchParent = null;


        // The click listener is removed so the cancel view no longer refers to the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

    }
}
