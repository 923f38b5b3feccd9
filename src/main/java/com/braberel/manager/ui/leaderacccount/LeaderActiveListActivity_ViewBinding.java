/*
 * Binds LeaderActiveListActivity's four annotated view fields to views found by id, after the base
 * class binds its own fields; unbind() clears them again.
 */
package com.braberel.manager.ui.leaderacccount;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class LeaderActiveListActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private LeaderActiveListActivity target;

    public LeaderActiveListActivity_ViewBinding(LeaderActiveListActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LeaderActiveListActivity_ViewBinding(LeaderActiveListActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted field name
        // is used in the error raised when a view is missing.
        target.active_sort_btn = Utils.findRequiredViewAsType(source, R.id.active_sort_btn, "field 'active_sort_btn'", CommonBottomButton.class);
        target.refresh_layotut = Utils.findRequiredViewAsType(source, R.id.refresh_layotut, "field 'refresh_layotut'", SwipeRefreshLayout.class);
        target.pop_back = Utils.findRequiredView(source, R.id.pop_back, "field 'pop_back'");
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LeaderActiveListActivity target = this.target;
        // target is cleared before the fields, so a second unbind() finds it null and throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.active_sort_btn = null;
        target.refresh_layotut = null;
        target.pop_back = null;
        target.recycler_view = null;

        // The base class's fields are released last, after this class's own fields.
        super.unbind();
    }
}
