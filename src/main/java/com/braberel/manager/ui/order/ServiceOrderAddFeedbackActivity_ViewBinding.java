/*
 * Copies ServiceOrderAddFeedbackActivity's text field and bottom button from a view tree into its
 * fields, and sets them to null on unbind. The one-argument constructor uses the window's decor
 * view. A second unbind throws.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class ServiceOrderAddFeedbackActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private ServiceOrderAddFeedbackActivity target;

    public ServiceOrderAddFeedbackActivity_ViewBinding(ServiceOrderAddFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceOrderAddFeedbackActivity_ViewBinding(ServiceOrderAddFeedbackActivity target, View source) {
        super(target, source);
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        // Only the field is bound here. The button's click action is set in the activity's
        // setContent.
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'bottomButton'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        ServiceOrderAddFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.editText = null;
        target.bottomButton = null;

        super.unbind();
    }
}
