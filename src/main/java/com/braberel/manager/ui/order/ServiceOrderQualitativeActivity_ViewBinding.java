/*
 * Connects the qualitative screen's fields to views found under a root view and routes clicks on
 * the submit button and the type row to submit and chooseQualitativeType. The constructor looks up
 * every view as required, so a layout lacking one of these IDs fails when binding runs, not later
 * at first use. unbind reverses all of it and may run only once per binding.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.NormalUploadLayout;

public class ServiceOrderQualitativeActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private ServiceOrderQualitativeActivity target;

    /**
     * Kept so that unbind can detach the click listeners set here.
     */
    private View submitButtonView;
    private View qualitativeTypeLayoutView;

    public ServiceOrderQualitativeActivity_ViewBinding(ServiceOrderQualitativeActivity target) {
        // Binding from the window's decor view searches the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceOrderQualitativeActivity_ViewBinding(final ServiceOrderQualitativeActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup names the field it fills, and that name appears in the error raised when the
        // view is missing or has another type.
        target.qualitativeTypeView = Utils.findRequiredViewAsType(source, R.id.tv_qualitative_type, "field 'qualitativeTypeView'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.imagesUploadLayout = Utils.findRequiredViewAsType(source, R.id.images_upload_layout, "field 'imagesUploadLayout'", NormalUploadLayout.class);
        target.toQualitativeLayout = Utils.findRequiredView(source, R.id.to_qualitative_layout, "field 'toQualitativeLayout'");
        target.qualitativeDesView = Utils.findRequiredViewAsType(source, R.id.tv_qualitative_description, "field 'qualitativeDesView'", TextView.class);
        target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'imagesLayout'", LinearLayout.class);
        target.hasQualitativeLayout = Utils.findRequiredView(source, R.id.has_qualitative_layout, "field 'hasQualitativeLayout'");
        submitButtonView = Utils.findRequiredView(source, R.id.button_submit, "method 'submit'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap calls submit once.
        submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        qualitativeTypeLayoutView = Utils.findRequiredView(source, R.id.ll_qualitative_type, "method 'chooseQualitativeType'");
        qualitativeTypeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseQualitativeType();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceOrderQualitativeActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields and listeners drops the references between the views and the
        // activity.
        target.qualitativeTypeView = null;
        target.editText = null;
        target.imagesUploadLayout = null;
        target.toQualitativeLayout = null;
        target.qualitativeDesView = null;
        target.imagesLayout = null;
        target.hasQualitativeLayout = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        qualitativeTypeLayoutView.setOnClickListener(null);
        qualitativeTypeLayoutView = null;

        // The parent binding is released last, after this class's own views.
        super.unbind();
    }
}
