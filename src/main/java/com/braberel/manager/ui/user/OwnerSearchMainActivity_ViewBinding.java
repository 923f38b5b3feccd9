/*
 * Butter Knife-style binding for OwnerSearchMainActivity. The constructor looks up the cancel text
 * view, the search input and the list in the given root view and stores them in the activity's
 * fields. It also attaches a debounced click handler that calls onCancelClick. unbind reverses
 * this: it clears the fields, detaches the listener and then lets the parent binding clear its own
 * views. It may run only once.
 */
package com.braberel.manager.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.belvabex.common.R;

public class OwnerSearchMainActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private OwnerSearchMainActivity target;
    /**
     * Keeps the cancel view after construction so unbind can remove its click listener.
     */
    private View view7f090c25;

    public OwnerSearchMainActivity_ViewBinding(OwnerSearchMainActivity target) {
        // With no root view given, the whole window's decor view is searched, so every id must
        // exist somewhere in the activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public OwnerSearchMainActivity_ViewBinding(final OwnerSearchMainActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
        target.tvCancel = (TextView) Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090c25 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onCancelClick runs once per burst
        // of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        // This id is read from com.braberel.manager.R, while the other two ids come from
        // com.belvabex.common.R.
        target.civSearch = (ConditionInputView) Utils.findRequiredViewAsType(source, com.braberel.manager.R.id.civ_search, "field 'civSearch'", ConditionInputView.class);
        target.rvList = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OwnerSearchMainActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.civSearch = null;
        target.rvList = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f090c25.setOnClickListener(null);
        view7f090c25 = null;

        super.unbind();
    }
}
