/*
 * Binds the add-visiting-record screen's views to the activity after the base class binding has
 * run. bind looks up each required view by id, casts it into the matching field of the target, and
 * attaches click handlers that forward to the target's date picker and submit methods. unbind
 * clears those fields so the activity no longer holds the views.
 */
package com.braberel.manager.ui.user.visitingrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder;
import com.braberel.manager.widget.NormalUploadLayout;

public class AddNewVisitingRecordActivity$$ViewBinder<T extends AddNewVisitingRecordActivity> extends BaseTitleLoadViewActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // One lookup serves both the field and the click handler. findRequiredView fails with the
        // given description if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.tv_visiting_time, "field 'visitingTimeView' and method 'showDatePickerDialog'");
        target.visitingTimeView = finder.<TextView>castView(view, R.id.tv_visiting_time, "field 'visitingTimeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showDatePickerDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.et_visiting_info, "field 'visitingInfoEditText'");
        target.visitingInfoEditText = finder.<EditText>castView(view, R.id.et_visiting_info, "field 'visitingInfoEditText'");
        view = finder.findRequiredView(source, R.id.img_upload_layout, "field 'imageUploadLayout'");
        target.imageUploadLayout = finder.<NormalUploadLayout>castView(view, R.id.img_upload_layout, "field 'imageUploadLayout'");
        // The submit button is only wired for clicks and has no field on the target, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.button_submit, "method 'commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.commit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.visitingTimeView = null;
        target.visitingInfoEditText = null;
        target.imageUploadLayout = null;
    }
}
