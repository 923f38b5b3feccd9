/*
 * Binds the operation screen's views and its confirm click onto an OperationBaseActivity after the
 * parent binder has bound its own views, and clears them again on unbind. Each view is looked up
 * as required, so a layout without one fails at bind time.
 */
package com.braberel.manager.ui.owners.view.management;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder;

public class OperationBaseActivity$$ViewBinder<T extends OperationBaseActivity> extends BaseTitleLoadViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
        target.inputNumView = finder.castView(finder.findRequiredView(source, R.id.input_num, "field 'inputNumView'"), R.id.input_num, "field 'inputNumView'");
        View view;
        view = finder.findRequiredView(source, R.id.button_confirm, "field 'confirmButton' and method 'confirm'");
        target.confirmButton = finder.castView(view, R.id.button_confirm, "field 'confirmButton'");
        // ButterKnife's debouncing listener suppresses near-simultaneous repeat clicks, so a quick
        // double tap calls confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The parent's fields are cleared first through super, and then the three fields bound at
        // this level.
        super.unbind(target);
        target.editText = null;
        target.inputNumView = null;
        target.confirmButton = null;
    }
}
