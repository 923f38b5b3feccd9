/*
 * Binds MaintSearchActivity's four view fields by resource ID and routes clicks on the cancel view
 * to its onClick through a debouncing listener. unbind nulls those fields, detaches the click
 * listener and refuses to run a second time.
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

public class MaintSearchActivity_ViewBinding implements Unbinder {
  private MaintSearchActivity target;

  private View cancelView;

  public MaintSearchActivity_ViewBinding(MaintSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintSearchActivity_ViewBinding(final MaintSearchActivity target, View source) {
    this.target = target;

    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
    target.searchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchListLayout'", RelativeLayout.class);
    target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", LinearLayout.class);
    // Found as a plain View, because it is used only as a click target and is stored here so that
    // unbind can detach its listener.
    cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so cancel is acted
    // on only once per burst.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MaintSearchActivity target = this.target;
    // Throws when called again, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchList = null;
    target.searchListLayout = null;
    target.searchParent = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
