/*
 * Wires ParameterSearchActivity's annotated fields and its cancel click to views. The one-argument
 * constructor uses the window's decor view as the lookup root. The two-argument constructor finds
 * each required view by id, assigns it to the target, and attaches a debouncing listener that
 * forwards cancel taps to target.onClick. unbind clears everything once; a second call throws
 * IllegalStateException.
 */
package com.braberel.manager.ui.parameter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class ParameterSearchActivity_ViewBinding implements Unbinder {
  private ParameterSearchActivity target;

  private View view2131299365;

  public ParameterSearchActivity_ViewBinding(ParameterSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParameterSearchActivity_ViewBinding(final ParameterSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is absent or the view has
    // another type.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
    target.searchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchListLayout'", RelativeLayout.class);
    target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belvabex.common.R.id.tv_cancel, "method 'onClick'");
    // The cancel view is stored so unbind can detach its listener later.
    view2131299365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParameterSearchActivity target = this.target;
    // target is nulled first, which makes this guard reject any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchList = null;
    target.searchListLayout = null;
    target.searchParent = null;

    view2131299365.setOnClickListener(null);
    view2131299365 = null;
  }
}
