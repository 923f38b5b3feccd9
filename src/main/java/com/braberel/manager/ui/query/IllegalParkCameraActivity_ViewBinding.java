/*
 * Butter Knife binding for IllegalParkCameraActivity. The constructor looks up the four @BindView
 * fields in the given root view, which defaults to the window's decor view, and unbind sets them
 * back to null. findRequiredViewAsType fails when an id is missing or points to a view of another
 * type.
 */
package com.braberel.manager.ui.query;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.view.CommonTwoButton;

public class IllegalParkCameraActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {

    private IllegalParkCameraActivity target;

    public IllegalParkCameraActivity_ViewBinding(IllegalParkCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IllegalParkCameraActivity_ViewBinding(IllegalParkCameraActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.nulPic = Utils.findRequiredViewAsType(source, R.id.nul_pic, "field 'nulPic'", NormalUploadLayout.class);
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        IllegalParkCameraActivity target = this.target;
        // target is cleared on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlateNumber = null;
        target.etRemark = null;
        target.nulPic = null;
        target.bottomButton = null;

        super.unbind();
    }

}
