/*
 * Binds SearchInspectionActivity's search input and attaches its cancel click handler, then
 * removes both on unbind.
 */
package com.braberel.manager.ui.inspection;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.R;

public class SearchInspectionActivity_ViewBinding implements Unbinder {
  private SearchInspectionActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View cancelView;

  public SearchInspectionActivity_ViewBinding(SearchInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchInspectionActivity_ViewBinding(SearchInspectionActivity target, View source) {
    this.target = target;

    View view;
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    // DebouncingOnClickListener ignores a rapid second tap, so a quick double tap cannot run
    // cancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    // After the first call the target is null, so a repeated unbind throws. Otherwise the input
    // field is cleared and the cancel listener is removed.
    SearchInspectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
