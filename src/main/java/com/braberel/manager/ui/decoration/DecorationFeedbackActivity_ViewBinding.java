/*
 * Connects DecorationFeedbackActivity's remark field, photo upload layout and two-button bar to
 * the views in its layout, and clears those references on unbind. The one-argument constructor
 * binds against the activity's window decor view.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.view.CommonTwoButton;

public class DecorationFeedbackActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding
{
    private DecorationFeedbackActivity target;

    public DecorationFeedbackActivity_ViewBinding(DecorationFeedbackActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public DecorationFeedbackActivity_ViewBinding(DecorationFeedbackActivity target, View source)
    {
        super(target, source);
        this.target = target;

        // Each lookup requires a view with the given id and type. A missing or mismatched view
        // throws, and the message names the field.
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.nulPic = Utils.findRequiredViewAsType(source, R.id.nul_pic, "field 'nulPic'", NormalUploadLayout.class);
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'",
                CommonTwoButton.class);
    }

    @Override
    public void unbind()
    {
        DecorationFeedbackActivity target = this.target;
        // A second unbind throws because the first one nulled target. Nulling the three fields
        // releases the views before the base binding unbinds.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etRemark = null;
        target.nulPic = null;
        target.bottomBtn = null;

        super.unbind();
    }
}
