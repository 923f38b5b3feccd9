/*
 * Connects DecorationLogActivity's RecyclerView and swipe-refresh layout to the layout's views and
 * clears them on unbind. The one-argument constructor uses the activity's window decor view.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationLogActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding
{
    private DecorationLogActivity target;

    public DecorationLogActivity_ViewBinding(DecorationLogActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public DecorationLogActivity_ViewBinding(DecorationLogActivity target, View source)
    {
        super(target, source);
        this.target = target;

        // Both views are required. A missing id or a wrong type throws, with the field name in the
        // message.
        target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                BaseSwipeRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        // Calling unbind twice throws, because the first call nulls target before clearing the two
        // view fields and unbinding the base.
        DecorationLogActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvLog = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
