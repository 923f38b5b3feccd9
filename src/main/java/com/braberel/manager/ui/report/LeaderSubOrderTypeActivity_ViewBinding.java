/*
 * Binds the itemsContainer and submitButton fields of LeaderSubOrderTypeActivity to the
 * items_container and button_submit views, using the window's decor view when no source view is
 * given. unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.braberel.manager.ui.report;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class LeaderSubOrderTypeActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private LeaderSubOrderTypeActivity target;

    public LeaderSubOrderTypeActivity_ViewBinding(LeaderSubOrderTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LeaderSubOrderTypeActivity_ViewBinding(LeaderSubOrderTypeActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when a view with that id is missing from the layout or has
        // a different type, so a layout change shows up at bind time.
        target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", LinearLayout.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'submitButton'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        LeaderSubOrderTypeActivity target = this.target;
        // target is nulled on the first call, so calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemsContainer = null;
        target.submitButton = null;

        super.unbind();
    }
}
