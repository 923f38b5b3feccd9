/*
 * Binds the activity's list, refresh layout and bottom button fields, and routes debounced
 * search-bar clicks to search(), on top of the base class bindings. Each lookup is required, so a
 * missing view fails at construction. unbind clears these fields and the listener, and a second
 * call throws because target is already null.
 */
package com.braberel.manager.ui.businessorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonTwoButton;

public class BusinessOrderMainActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private BusinessOrderMainActivity target;

    private View searchBarView;

    public BusinessOrderMainActivity_ViewBinding(BusinessOrderMainActivity activity) {
        // Binds against the window's decor view, so the activity's content has to be set before
        // this constructor runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public BusinessOrderMainActivity_ViewBinding(BusinessOrderMainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottomButton, "field 'bottomButton'", CommonTwoButton.class);
        // Kept in a field only so unbind can remove its click listener.
        searchBarView = Utils.findRequiredView(source, R.id.search_bar, "method 'search'");
        searchBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        final BusinessOrderMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.bottomButton = null;

        searchBarView.setOnClickListener(null);
        searchBarView = null;

        // The base class bindings are cleared last, after this class has released its own fields.
        super.unbind();
    }
}
