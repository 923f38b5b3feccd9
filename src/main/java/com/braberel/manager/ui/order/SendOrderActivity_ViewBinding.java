/*
 * Copies SendOrderActivity's search box, refresh layout and recycler view from a view tree into
 * its fields. It also wires the confirm button to the activity's confirm method. unbind clears the
 * fields and detaches the click listener; a second unbind throws.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class SendOrderActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {

    private SendOrderActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View buttonConfirmView;

    public SendOrderActivity_ViewBinding(SendOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendOrderActivity_ViewBinding(SendOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        // findRequiredView fails if the button is missing, and the message names the method it was
        // meant to call.
        buttonConfirmView = Utils.findRequiredView(source, R.id.button_confirm, "method 'confirm'");
        // DebouncingOnClickListener drops clicks that follow too closely, so rapid taps do not run
        // confirm and its request twice.
        buttonConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        SendOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.searchEditText = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener stops the button from still calling confirm on an activity whose
        // fields have been cleared.
        buttonConfirmView.setOnClickListener(null);
        buttonConfirmView = null;


        super.unbind();
    }
}
