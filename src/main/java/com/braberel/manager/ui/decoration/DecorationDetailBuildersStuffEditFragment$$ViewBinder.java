/*
 * Binds the stuff-edit fragment's save and delete text views by id into the fragment's fields.
 * Both views send clicks to the same onClick(View), which dispatches on the view's id. unbind
 * nulls both fields.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;

public class DecorationDetailBuildersStuffEditFragment$$ViewBinder<T extends DecorationDetailBuildersStuffEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stuff_save, "field 'tvStuffSave' and method 'onClick'");
    target.tvStuffSave = finder.castView(view, R.id.tv_stuff_save, "field 'tvStuffSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, since a single handler serves both buttons.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stuff_delete, "field 'tvStuffDelete' and method 'onClick'");
    target.tvStuffDelete = finder.castView(view, R.id.tv_stuff_delete, "field 'tvStuffDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvStuffSave = null;
    target.tvStuffDelete = null;
  }
}
