/*
 * Wires the search activity's views and its cancel click. The constructor looks up each required
 * view in the source view, which defaults to the window's decor view, and assigns it to the
 * activity's fields. unbind reverses this and may run only once.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.R;

public class PatrolSearchActivity_ViewBinding implements Unbinder {
  private PatrolSearchActivity target;

  private View cancelView;

  @UiThread
  public PatrolSearchActivity_ViewBinding(PatrolSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolSearchActivity_ViewBinding(final PatrolSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchInput = Utils.findRequiredViewAsType(source, com.braberel.manager.R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchList = Utils.findRequiredViewAsType(source, com.braberel.manager.R.id.search_list, "field 'searchList'", RecyclerView.class);
    target.searchListLayout = Utils.findRequiredViewAsType(source, com.braberel.manager.R.id.search_list_layout, "field 'searchListLayout'", RelativeLayout.class);
    // The cancel view comes from the common library's R. Its debouncing listener forwards clicks
    // to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PatrolSearchActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchList = null;
    target.searchListLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
