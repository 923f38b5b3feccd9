/*
 * Binds this screen's views and click handlers onto a ServiceOrderActivity after the base class
 * has bound its own. bind looks up each required view from the source, stores it in a field on the
 * target and, for the search, sort and filter controls, attaches a debouncing click listener that
 * calls the matching activity method. unbind clears the fields again.
 */
package com.braberel.manager.ui.order;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder;

public class ServiceOrderActivity$$ViewBinder<T extends ServiceOrderActivity> extends BaseTitleLoadViewActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so that views declared by the base activity are set before
        // this subclass's views and listeners.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.irv_today, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.irv_today, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'search'");
        // searchBar is a plain View field, so it is assigned without a cast.
        target.searchBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = finder.findRequiredView(source, R.id.button_sort, "field 'sortButton' and method 'sort'");
        target.sortButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort();
            }
        });
        // The filter button gets a click handler but is kept in no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.button_filter, "method 'filter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filter();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to their views.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.searchBar = null;
        target.sortButton = null;
    }
}
