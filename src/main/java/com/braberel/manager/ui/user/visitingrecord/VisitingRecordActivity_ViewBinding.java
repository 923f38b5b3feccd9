/*
 * Binds VisitingRecordActivity's swipe-refresh layout and recycler view from its layout, after the
 * parent binding has bound its own views. unbind clears both fields and then calls the parent's
 * unbind. A second call throws.
 */
package com.braberel.manager.ui.user.visitingrecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class VisitingRecordActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private VisitingRecordActivity target;

    public VisitingRecordActivity_ViewBinding(VisitingRecordActivity target) {
        // The activity's decor view is used as the root when no other view is given.
        this(target, target.getWindow().getDecorView());
    }

    public VisitingRecordActivity_ViewBinding(VisitingRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing or has the wrong type, so the layout must
        // contain both views.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VisitingRecordActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
