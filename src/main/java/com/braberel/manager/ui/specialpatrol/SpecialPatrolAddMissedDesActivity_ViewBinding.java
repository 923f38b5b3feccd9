/*
 * Connects SpecialPatrolAddMissedDesActivity to its layout. The constructor looks up edit_text,
 * upload_layout and button_save by id and assigns them to editText, uploadLayout and saveBtn. A
 * view that is missing or of the wrong type fails at that point. unbind clears all three fields
 * and throws if called a second time. The superclass handles the base title views.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.view.CommonBottomButton;

public class SpecialPatrolAddMissedDesActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private SpecialPatrolAddMissedDesActivity target;

    public SpecialPatrolAddMissedDesActivity_ViewBinding(SpecialPatrolAddMissedDesActivity target) {
        // Views are looked up in the activity window's decor view when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialPatrolAddMissedDesActivity_ViewBinding(SpecialPatrolAddMissedDesActivity target, View source) {
        super(target, source);

        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", NormalUploadLayout.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'saveBtn'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        SpecialPatrolAddMissedDesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared first, so a repeated unbind is caught by the check above instead
        // of clearing the fields again.
        this.target = null;

        target.editText = null;
        target.uploadLayout = null;
        target.saveBtn = null;

        super.unbind();
    }
}
