/*
 * Looks up the activity's list, pull-to-refresh layout, notice text and filter button under a root
 * view, stores them in the activity's fields, and sends clicks on the search view to the
 * activity's onClick. unbind undoes all of this. The one-argument constructor uses the window's
 * decor view as the root, so it only works after the activity has set its content view; otherwise
 * the required lookups fail.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class ElevatorMaintMainActivity_ViewBinding implements Unbinder {
    private ElevatorMaintMainActivity target;

    /**
     * Held only so that unbind can remove the click listener from the search view.
     */
    private View viewSearchView;

    public ElevatorMaintMainActivity_ViewBinding(ElevatorMaintMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ElevatorMaintMainActivity_ViewBinding(final ElevatorMaintMainActivity target, View source) {
        this.target = target;

        View view;
        target.rvMaint = Utils.findRequiredViewAsType(source, R.id.rv_maint, "field 'rvMaint'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.notifyText = Utils.findRequiredViewAsType(source, R.id.notify_text, "field 'notifyText'", TextView.class);
        target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", CommonBottomButton.class);
        // The search view is never stored on the activity. Its description string names the method
        // it feeds, and that string appears in the error if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
        viewSearchView = view;
        // The debouncing listener merges rapid repeated taps into one call to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ElevatorMaintMainActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMaint = null;
        target.refreshLayout = null;
        target.notifyText = null;
        target.filterBtn = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // anonymous listener and, through it, the activity.
        viewSearchView.setOnClickListener(null);
        viewSearchView = null;
    }
}
