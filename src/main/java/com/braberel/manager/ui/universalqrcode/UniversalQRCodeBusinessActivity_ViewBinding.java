/*
 * Binds this activity's layout views to its fields with ButterKnife and clears them again on
 * unbind. Each view is looked up by id inside the given source view. The one-argument constructor
 * uses the window's decor view as that source, so it can only run after the activity's content
 * view is set. The superclass constructor binds its own views before any field here is set. unbind
 * clears this class's fields first and then hands off to the superclass. Calling unbind a second
 * time throws, because the first call has already nulled target.
 */
package com.braberel.manager.ui.universalqrcode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class UniversalQRCodeBusinessActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private UniversalQRCodeBusinessActivity target;

    public UniversalQRCodeBusinessActivity_ViewBinding(UniversalQRCodeBusinessActivity target) {
        // The decor view is the root of the window, so every id below must exist somewhere in the
        // inflated content, otherwise the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public UniversalQRCodeBusinessActivity_ViewBinding(UniversalQRCodeBusinessActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.signListLayout = Utils.findRequiredViewAsType(source, R.id.sign_list_layout, "field 'signListLayout'", LinearLayout.class);
        target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", LinearLayout.class);
        target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", LinearLayout.class);
        target.depositListLayout = Utils.findRequiredViewAsType(source, R.id.deposit_list_layout, "field 'depositListLayout'", LinearLayout.class);
        target.depositLayout = Utils.findRequiredViewAsType(source, R.id.deposit_layout, "field 'depositLayout'", LinearLayout.class);
        target.itemoutListLayout = Utils.findRequiredViewAsType(source, R.id.itemout_list_layout, "field 'itemoutListLayout'", LinearLayout.class);
        target.itemoutLayout = Utils.findRequiredViewAsType(source, R.id.itemout_layout, "field 'itemoutLayout'", LinearLayout.class);
        target.itemBorrowingListLayout = Utils.findRequiredViewAsType(source, R.id.item_borrowing_list_layout, "field 'itemBorrowingListLayout'", LinearLayout.class);
        target.itemBorrowingLayout = Utils.findRequiredViewAsType(source, R.id.item_borrowing_layout, "field 'itemBorrowingLayout'", LinearLayout.class);

        // 场地预定
        target.clSiteReverseLayout = Utils.findRequiredView(source, R.id.cl_site_layout,
                "field 'clSiteReverseLayout'");
        // The site container above is bound with findRequiredView, which returns a plain View, so
        // its field needs no cast, while this list must really be a RecyclerView.
        target.siteRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_site_reserve,
                "field 'siteRecyclerView'", RecyclerView.class);

        // 培训与联盟
        target.clLeagueLayout = Utils.findRequiredView(source, R.id.cl_league_layout,
                "field 'clLeagueLayout'");
        target.leagueRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_league_trainer,
                "field 'leagueRecyclerView'", RecyclerView.class);
        // The root id must resolve to a FrameLayout, or the cast check throws when the activity
        // binds.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout
                , "field 'rootLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UniversalQRCodeBusinessActivity target = this.target;
        // A repeated unbind finds target already null and stops here instead of clearing fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is dropped before the fields are cleared, so even a call that fails later
        // cannot be repeated.
        this.target = null;

        target.signListLayout = null;
        target.signLayout = null;
        target.expressLayout = null;
        target.depositListLayout = null;
        target.depositLayout = null;
        target.itemoutListLayout = null;
        target.itemoutLayout = null;
        target.itemBorrowingListLayout = null;
        target.itemBorrowingLayout = null;
        target.clSiteReverseLayout = null;
        target.siteRecyclerView = null;
        target.clLeagueLayout = null;
        target.leagueRecyclerView = null;
        target.rootLayout = null;

        // The superclass clears its own bindings only after this class's fields are cleared.
        super.unbind();
    }
}
