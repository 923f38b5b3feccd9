/*
 * Copies OrderFlowActivity's refresh layout and recycler view from a view tree into its fields,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as the
 * source.
 */
package com.braberel.manager.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class OrderFlowActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {

    private OrderFlowActivity target;

    public OrderFlowActivity_ViewBinding(OrderFlowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderFlowActivity_ViewBinding(OrderFlowActivity target, View source) {
        super(target, source);

        this.target = target;

        // The string names the field, so a missing or mistyped view fails with a message that
        // points to it.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderFlowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields. A second unbind therefore fails at the check above
        // rather than running twice.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
