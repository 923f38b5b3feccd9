/*
 * Connects the layout's views to BusinessOrderSearchActivity: it fills conditionInputView and
 * recyclerView, routes clicks on the cancel button to cancel(), and unbind() clears all of them
 * again.
 */
package com.braberel.manager.ui.businessorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.conditionInputView.ConditionInputView;

public class BusinessOrderSearchActivity_ViewBinding implements Unbinder {

    private BusinessOrderSearchActivity target;

    /**
     * Kept so unbind() can remove the click listener.
     */
    private View cancelButtinView;

    public BusinessOrderSearchActivity_ViewBinding(BusinessOrderSearchActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessOrderSearchActivity_ViewBinding(final BusinessOrderSearchActivity target, View view) {
        this.target = target;
        target.conditionInputView = Utils.findRequiredViewAsType(view, R.id.conditionInputView, "field 'conditionInputView'", ConditionInputView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The cancel button id comes from com.belvabex.common.R, not from the app's own R class.
        cancelButtinView = Utils.findRequiredView(view, com.belvabex.common.R.id.button_cancel, "method 'cancel'");
        // The debouncing listener keeps quick repeated taps from calling cancel() more than once.
        cancelButtinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        BusinessOrderSearchActivity target = this.target;
        // A second unbind() throws because target is set to null after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.conditionInputView = null;
        target.recyclerView = null;

        cancelButtinView.setOnClickListener(null);
        cancelButtinView = null;
    }
}
