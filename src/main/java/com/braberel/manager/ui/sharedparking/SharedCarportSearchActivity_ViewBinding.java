/*
 * Binds SharedCarportSearchActivity's edit text and recycler view into its fields, and sends
 * debounced clicks on the cancel button to cancel. The cancel button's id comes from the
 * com.belvabex.common resource class, not this app's R. There is no base binding, so unbind only
 * clears this class's target, fields and listener.
 */
package com.braberel.manager.ui.sharedparking;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class SharedCarportSearchActivity_ViewBinding implements Unbinder {
    private SharedCarportSearchActivity target;

    /**
     * Kept so unbind can remove the click listener set on the cancel button.
     */
    private View cancelButtonView;

    public SharedCarportSearchActivity_ViewBinding(SharedCarportSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SharedCarportSearchActivity_ViewBinding(final SharedCarportSearchActivity target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, com.belvabex.common.R.id.button_cancel, "method 'cancel'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        SharedCarportSearchActivity target = this.target;
        // target is set to null on the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.recyclerView = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
