/*
 * Binds the manual-entry screen's input field and clear icon to the activity and routes taps on
 * the submit view to its click handler.
 */
package com.braberel.manager.ui.leaderacccount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;

public class LeaderInputActivity$$ViewBinder<T extends LeaderInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so the
    // activity's layout must contain all three views looked up here.
    view = finder.findRequiredView(source, R.id.exp_input, "field 'expInput'");
    target.expInput = finder.castView(view, R.id.exp_input, "field 'expInput'");
    view = finder.findRequiredView(source, R.id.clear_exp_input, "field 'clearExpInput'");
    target.clearExpInput = finder.castView(view, R.id.clear_exp_input, "field 'clearExpInput'");
    view = finder.findRequiredView(source, R.id.comit_exp, "method 'onViewClicked'");
    // The debouncing listener ignores repeat taps in quick succession, so one press triggers one
    // lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared; the click listener stays on the view.
    target.expInput = null;
    target.clearExpInput = null;
  }
}
