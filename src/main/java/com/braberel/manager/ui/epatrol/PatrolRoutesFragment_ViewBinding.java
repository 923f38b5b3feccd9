/*
 * Finds the refresh layout, list and filter button in the fragment's inflated view and assigns
 * them to its fields, then sets those fields to null again on unbind.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class PatrolRoutesFragment_ViewBinding implements Unbinder {
    private PatrolRoutesFragment target;

    public PatrolRoutesFragment_ViewBinding(PatrolRoutesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has another type, so a layout
        // mismatch shows up at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        PatrolRoutesFragment target = this.target;
        // A second unbind throws. After the first, the fragment's view fields are null, which its
        // null checks on refreshLayout depend on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.filterButton = null;
    }
}
