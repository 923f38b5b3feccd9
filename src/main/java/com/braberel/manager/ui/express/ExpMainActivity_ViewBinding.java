/*
 * Binds the tab bar of the express record screen onto its activity's field and clears it again on
 * unbind.
 */
package com.braberel.manager.ui.express;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class ExpMainActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private ExpMainActivity target;

    public ExpMainActivity_ViewBinding(ExpMainActivity target) {
        // Searches the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExpMainActivity_ViewBinding(ExpMainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        ExpMainActivity target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;

        super.unbind();
    }
}
