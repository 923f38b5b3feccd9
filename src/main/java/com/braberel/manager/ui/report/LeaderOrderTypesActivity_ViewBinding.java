/*
 * Binds the recyclerView field of LeaderOrderTypesActivity to the recycler_view view and clears it
 * again in unbind. When no source view is given, the lookup uses the window's decor view.
 */
package com.braberel.manager.ui.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class LeaderOrderTypesActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private LeaderOrderTypesActivity target;

    public LeaderOrderTypesActivity_ViewBinding(LeaderOrderTypesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LeaderOrderTypesActivity_ViewBinding(LeaderOrderTypesActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LeaderOrderTypesActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
