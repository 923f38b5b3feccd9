/*
 * Links MaintFedbackActivity's fields to views found under a given root view, and sends taps on
 * the location label to the activity's onClick. unbind reverses this by clearing the fields and
 * the listener.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.CommonAddPicView;
import com.belvabex.common.view.CommonTwoButton;

public class MaintFedbackActivity_ViewBinding implements Unbinder {
    private MaintFedbackActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View locationClickView;

    public MaintFedbackActivity_ViewBinding(MaintFedbackActivity target) {
        // The default root is the window's decor view, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MaintFedbackActivity_ViewBinding(final MaintFedbackActivity target, View source) {
        this.target = target;

        View view;
        target.feedImageView = Utils.findRequiredView(source, R.id.ll_feed_image_view, "field 'feedImageView'");
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", CommonAddPicView.class);
        // One lookup serves both the locationView field and its click handler.
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'locationView' and method 'onClick'");
        target.locationView = Utils.castView(view, R.id.tv_location, "field 'locationView'", TextView.class);
        this.locationClickView = view;
        // The debouncing listener ignores quick repeat taps, so startLocation is not fired many
        // times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottomButton, "field 'bottomButton'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        MaintFedbackActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.feedImageView = null;
        target.etRemark = null;
        target.uploadLayout = null;
        target.locationView = null;
        target.bottomButton = null;

        locationClickView.setOnClickListener(null);
        locationClickView = null;
    }
}
