/*
 * Binds the head-edit fragment's views once its layout exists. The commit text view and the save
 * layout are looked up by id and stored in the fragment's fields. Commit clicks are routed to the
 * fragment's no-argument onClick. unbind clears both fields so the fragment keeps no view
 * references after its view is destroyed.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;

public class DecorationDetailBuildersHeadEditFragment$$ViewBinder<T extends DecorationDetailBuildersHeadEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    // ButterKnife's debouncing listener ignores taps that arrive before it re-enables itself, so a
    // rapid double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head_save, "field 'llHeadSave'");
    target.llHeadSave = finder.castView(view, R.id.ll_head_save, "field 'llHeadSave'");
  }

  @Override
  public void unbind(T target) {
    target.tvCommit = null;
    target.llHeadSave = null;
  }
}
