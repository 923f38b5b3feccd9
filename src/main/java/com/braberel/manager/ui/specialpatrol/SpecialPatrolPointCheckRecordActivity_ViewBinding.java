/*
 * Binds the activity's four views by id within a given root, after the parent binding has bound
 * its own, and clears them again on unbind. Each lookup is required, so a layout missing any of
 * these ids fails when binding starts rather than later with a null field.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class SpecialPatrolPointCheckRecordActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private SpecialPatrolPointCheckRecordActivity target;

    public SpecialPatrolPointCheckRecordActivity_ViewBinding(SpecialPatrolPointCheckRecordActivity target) {
        // With no root given, the search covers the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialPatrolPointCheckRecordActivity_ViewBinding(SpecialPatrolPointCheckRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        SpecialPatrolPointCheckRecordActivity target = this.target;
        // target is set to null below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.filterBtn = null;

        // The parent's bindings are released last, after this class's own fields.
        super.unbind();
    }
}
