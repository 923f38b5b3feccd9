/*
 * Binds DecorationStateChoiceActivity's submit button and stage container by id after the parent
 * binding; unbind() nulls both, only once, before the parent cleanup.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class DecorationStateChoiceActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private DecorationStateChoiceActivity target;

    public DecorationStateChoiceActivity_ViewBinding(DecorationStateChoiceActivity target) {
        // Searches the activity's window decor view for both ids.
        this(target, target.getWindow().getDecorView());
    }

    public DecorationStateChoiceActivity_ViewBinding(DecorationStateChoiceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", CommonBottomButton.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DecorationStateChoiceActivity target = this.target;
        // Calling unbind() a second time throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSubmit = null;
        target.llState = null;

        super.unbind();
    }
}
