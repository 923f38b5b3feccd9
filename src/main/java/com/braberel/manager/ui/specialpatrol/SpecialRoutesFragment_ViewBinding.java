/*
 * Fills the fragment's three view fields from the inflated layout by id, and fails at bind time if
 * any id is missing or has the wrong view type. unbind nulls those fields and then releases the
 * fragment.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class SpecialRoutesFragment_ViewBinding implements Unbinder {
    private SpecialRoutesFragment target;

    public SpecialRoutesFragment_ViewBinding(SpecialRoutesFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        SpecialRoutesFragment target = this.target;
        // A second unbind throws, because the first one has already released the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.filterButton = null;
    }
}
