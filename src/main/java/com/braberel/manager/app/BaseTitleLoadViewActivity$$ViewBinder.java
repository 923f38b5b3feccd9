/*
 * Binds the title bar layout and the notice text view of a BaseTitleLoadViewActivity through the
 * older finder-based ButterKnife API. bind looks up each required id in the source and casts it to
 * the field's type, and unbind sets both fields to null.
 */
package com.braberel.manager.app;

import android.view.View;

import butterknife.ButterKnife;

import com.braberel.manager.R;

/**
 * 7.x binder of the base activity's bound views; the $$ViewBinder classes of its subclasses extend it.
 */
public class BaseTitleLoadViewActivity$$ViewBinder<T extends BaseTitleLoadViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_main, "field 'rlTitleMain'");
    // The quoted field name is passed so that a failed lookup or cast can name the field.
    target.rlTitleMain = finder.castView(view, R.id.rl_title_main, "field 'rlTitleMain'");
    view = finder.findRequiredView(source, R.id.notify_text, "field 'notifyTextView'");
    target.notifyTextView = finder.castView(view, R.id.notify_text, "field 'notifyTextView'");
  }

  @Override public void unbind(T target) {
    target.rlTitleMain = null;
    target.notifyTextView = null;
  }
}
