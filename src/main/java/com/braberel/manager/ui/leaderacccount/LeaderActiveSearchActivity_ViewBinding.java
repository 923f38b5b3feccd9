/*
 * Binds the search screen's six annotated view fields to views found by id, after the base class
 * binds its own fields; unbind() clears them again.
 */
package com.braberel.manager.ui.leaderacccount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class LeaderActiveSearchActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private LeaderActiveSearchActivity target;

    public LeaderActiveSearchActivity_ViewBinding(LeaderActiveSearchActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LeaderActiveSearchActivity_ViewBinding(LeaderActiveSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted field name
        // is used in the error raised when a view is missing.
        target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancleBtn'", TextView.class);
        target.clearSearchInput = Utils.findRequiredViewAsType(source, R.id.clear_search_input, "field 'clearSearchInput'", ImageView.class);
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.searchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchListLayout'", RelativeLayout.class);
        target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LeaderActiveSearchActivity target = this.target;
        // target is cleared before the fields, so a second unbind() finds it null and throws
        // instead of releasing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancleBtn = null;
        target.clearSearchInput = null;
        target.searchInput = null;
        target.recycler_view = null;
        target.searchListLayout = null;
        target.searchParent = null;

        // The base class's fields are released last, after this class's own fields.
        super.unbind();
    }
}
