/*
 * Binds SharedCarportActivity's views into its fields after the base title-load binding has bound
 * its own views, and sends debounced clicks on the search bar to goSearch. unbind works in
 * reverse: it clears the target, the three view fields and the click listener, then calls the base
 * unbind.
 */
package com.braberel.manager.ui.sharedparking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class SharedCarportActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private SharedCarportActivity target;

    /**
     * Kept so unbind can detach the click listener that the constructor set on the search bar.
     */
    private View searchBarView;

    public SharedCarportActivity_ViewBinding(SharedCarportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SharedCarportActivity_ViewBinding(final SharedCarportActivity target, View source) {
        // The base binding runs first, so the inherited title and load views are bound before this
        // class binds its own.
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.filterBtn = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'filterBtn'", CommonBottomButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_bar, "method 'goSearch'");
        searchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearch();
            }
        });
    }

    @Override
    public void unbind() {
        SharedCarportActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.filterBtn = null;

        searchBarView.setOnClickListener(null);
        searchBarView = null;

        // Subclass fields are cleared before the base unbind, which is the reverse of the order
        // used when binding.
        super.unbind();
    }
}
