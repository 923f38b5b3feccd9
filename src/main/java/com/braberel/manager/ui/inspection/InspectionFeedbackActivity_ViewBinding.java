/*
 * Binds the four views of InspectionFeedbackActivity by id and clears them again. The one-argument
 * constructor uses the window's decor view as the root. The two-argument one looks up and casts
 * each view, failing with the field name in the message when a view is missing. unbind sets the
 * fields to null and then calls the parent.
 */
package com.braberel.manager.ui.inspection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.CommonAddPicView;
import com.belvabex.common.view.CommonTwoButton;

public class InspectionFeedbackActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private InspectionFeedbackActivity target;

    public InspectionFeedbackActivity_ViewBinding(InspectionFeedbackActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    public InspectionFeedbackActivity_ViewBinding(InspectionFeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", CommonAddPicView.class);
        target.locationView = Utils.findRequiredViewAsType(source, R.id.located_position, "field 'locationView'", TextView.class);
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        InspectionFeedbackActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.uploadLayout = null;
        target.locationView = null;
        target.bottomButton = null;

        super.unbind();
    }
}
