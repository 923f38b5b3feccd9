/*
 * Binds the owner-choosing screen's views into its fields and wires its two clickable views to the
 * screen's methods, after the superclass has bound the shared base views. Unbind runs the
 * superclass unbind first, then drops the two view fields so the activity no longer holds them.
 */
package com.braberel.manager.ui.report;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder;

public class ReportOwnerChooseActivity$$ViewBinder<T extends ReportOwnerChooseActivity> extends BaseTitleLoadViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the base title/load views first, so this binder only handles the views
    // specific to this screen.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tx_search_hint, "field 'txSearchHint'");
    target.txSearchHint = finder.castView(view, R.id.tx_search_hint, "field 'txSearchHint'");
    view = finder.findRequiredView(source, R.id.recycler_people, "field 'recyclerPeople'");
    target.recyclerPeople = finder.castView(view, R.id.recycler_people, "field 'recyclerPeople'");
    view = finder.findRequiredView(source, R.id.tx_add, "method 'onClick'");
    // Debouncing drops rapid repeat taps, so a double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.include_search, "method 'search'");
    // The whole included search bar acts as a button that opens the separate search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.txSearchHint = null;
    target.recyclerPeople = null;
  }
}
