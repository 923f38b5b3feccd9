/*
 * Connects the activity's fields to views in its layout by id, using required lookups for each
 * one, and routes clicks on the location text to the activity's onClick. unbind reverses all of it
 * by clearing the fields and detaching the listener, and a second unbind throws.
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

public class MaintGroupFedbackActivity_ViewBinding implements Unbinder {
    private MaintGroupFedbackActivity target;

    private View viewTvLocation;

    public MaintGroupFedbackActivity_ViewBinding(MaintGroupFedbackActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MaintGroupFedbackActivity_ViewBinding(final MaintGroupFedbackActivity target, View source) {
        this.target = target;

        View view;
        target.feedImageView = Utils.findRequiredView(source, R.id.ll_feed_image_view, "field 'feedImageView'");
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.uploadLayout, "field 'uploadLayout'", CommonAddPicView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'locationView' and method 'onClick'");
        target.locationView = Utils.castView(view, R.id.tv_location, "field 'locationView'", TextView.class);
        // Kept so unbind can remove the click listener from this view.
        viewTvLocation = view;
        // A debouncing listener collapses taps that arrive together into one call, so locating is
        // not restarted several times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottomButton, "field 'bottomButton'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        MaintGroupFedbackActivity target = this.target;
        // target is set to null on the first unbind, so a second call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedImageView = null;
        target.etRemark = null;
        target.uploadLayout = null;
        target.locationView = null;
        target.bottomButton = null;

        viewTvLocation.setOnClickListener(null);
        viewTvLocation = null;
    }
}
