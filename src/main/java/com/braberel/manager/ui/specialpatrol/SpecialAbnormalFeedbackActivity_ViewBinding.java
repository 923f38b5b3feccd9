/*
 * Connects SpecialAbnormalFeedbackActivity to its layout. The constructor looks up refreshLayout
 * and recyclerView by id and assigns them to the activity's fields; a view that is missing or of
 * the wrong type fails at that point. unbind clears the fields and throws if called a second time.
 * The superclass binds and unbinds the base title views.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class SpecialAbnormalFeedbackActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private SpecialAbnormalFeedbackActivity target;

    public SpecialAbnormalFeedbackActivity_ViewBinding(SpecialAbnormalFeedbackActivity target) {
        // With only the activity given, views are looked up in its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialAbnormalFeedbackActivity_ViewBinding(SpecialAbnormalFeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SpecialAbnormalFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before the fields, so a second unbind call hits the
        // IllegalStateException above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
