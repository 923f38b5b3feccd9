/*
 * Extends the operation screen binding with the address field, whose click opens address
 * selection, and clears that field on unbind after the parent's fields.
 */
package com.braberel.manager.ui.owners.view.management.report;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.ui.owners.view.management.OperationBaseActivity$$ViewBinder;

public class ReportCorrectAddressActivity$$ViewBinder<T extends ReportCorrectAddressActivity> extends OperationBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.address, "field 'addressView' and method 'chooseAddress'");
        target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
        // This uses the same debouncing as the confirm button, so a quick double tap opens the
        // address chooser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseAddress();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.addressView = null;
    }
}
