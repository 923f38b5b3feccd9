/*
 * Binds SharedParkingActivity's tab layout and sends debounced clicks on the search bar to search,
 * after the base title-load binding has bound its own views. unbind clears the target, the tab
 * layout field and the click listener, then calls the base unbind.
 */
package com.braberel.manager.ui.sharedparking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class SharedParkingActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {

    private SharedParkingActivity target;

    /**
     * Kept so unbind can detach the click listener set on the search bar.
     */
    private View searchBarView;

    public SharedParkingActivity_ViewBinding(SharedParkingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SharedParkingActivity_ViewBinding(final SharedParkingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_bar, "method 'search'");
        searchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        SharedParkingActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;

        searchBarView.setOnClickListener(null);
        searchBarView = null;

        super.unbind();
    }
}
