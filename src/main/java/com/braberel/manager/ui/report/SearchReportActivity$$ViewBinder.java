/*
 * Binds SearchReportActivity's four view fields from its layout and attaches the cancel click
 * handler. bind must run before the activity touches those fields, and unbind sets the same four
 * fields back to null.
 */
package com.braberel.manager.ui.report;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;

public class SearchReportActivity$$ViewBinder<T extends SearchReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, and castView then casts the found view to the field's type. Each of the four
        // assignments follows this pattern.
        target.searchInputView = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_input_view, "field 'searchInputView'"), R.id.search_input_view, "field 'searchInputView'");
        target.clearSearchInputView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.clear_search_input, "field 'clearSearchInputView'"), R.id.clear_search_input, "field 'clearSearchInputView'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerView'"), R.id.recycler_list, "field 'recyclerView'");
        target.rootLayout = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
        ((View) finder.findRequiredView(source, com.belvabex.webview.R.id.button_cancel, "method 'cancel'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores rapid repeat clicks, so a burst of taps calls
            // cancel once.
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are cleared here. The click listener stays on the cancel
        // button.
        target.searchInputView = null;
        target.clearSearchInputView = null;
        target.recyclerView = null;
        target.rootLayout = null;
    }
}
