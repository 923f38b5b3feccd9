/*
 * Connects the fragment's recycler view, refresh layout and bottom button to views looked up by id
 * under the given root. It also routes search bar clicks to search() through a debouncing
 * listener. unbind() may run once: it clears the fields and detaches that listener, so the
 * fragment keeps no references into the old layout.
 */
package com.braberel.manager.ui.businessorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTwoButton;

public class BusinessOrderFragment_ViewBinding implements Unbinder {
  private BusinessOrderFragment target;

  /**
   * Kept so that unbind() can detach the listener it installed.
   */
  private View searchBarView;

  public BusinessOrderFragment_ViewBinding(final BusinessOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonTwoButton.class);
    View view;
    // A required view: a layout without the search bar fails here with a message naming the search
    // method.
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'search'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessOrderFragment target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.bottomButton = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
