/*
 * Binds the edit activity's bottom two-button view on top of the base title binding, and clears it
 * again on unbind. Unbinding twice throws, because the target reference is dropped the first time.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonTwoButton;

public class DecorationPersonEditActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private DecorationPersonEditActivity target;
    public DecorationPersonEditActivity_ViewBinding(DecorationPersonEditActivity target) {
        // Without an explicit root view, the activity window's decor view is searched for the
        // bound views.
        this(target,target.getWindow().getDecorView());
    }

    public DecorationPersonEditActivity_ViewBinding(DecorationPersonEditActivity target, View source) {
        super(target, source);
        this.target = target;
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        DecorationPersonEditActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.bottomBtn = null;
        super.unbind();
    }
}
