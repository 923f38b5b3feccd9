/*
 * Binds the search activity's input, list and layout views, and wires the cancel text to its
 * onClick through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. The
 * cancel view is kept in a field only so that unbind can remove its listener. unbind nulls every
 * bound field and throws if called twice.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class MaintGroupSearchActivity_ViewBinding implements Unbinder {
  private MaintGroupSearchActivity target;

  private View cancelView;

  public MaintGroupSearchActivity_ViewBinding(MaintGroupSearchActivity target) {
    // Uses the activity window's decor view as the root for all lookups; a missing required view
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public MaintGroupSearchActivity_ViewBinding(final MaintGroupSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
    target.searchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchListLayout'", RelativeLayout.class);
    target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MaintGroupSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchList = null;
    target.searchListLayout = null;
    target.searchParent = null;

    // Detaching the listener stops a late click from calling onClick on the activity after
    // unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
