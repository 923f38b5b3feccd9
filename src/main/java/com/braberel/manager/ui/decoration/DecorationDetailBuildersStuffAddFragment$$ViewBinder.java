/*
 * Binds the stuff-add fragment's views: two text buttons and a layout are looked up by id and
 * stored in the fragment's fields. Both buttons share one handler, the fragment's onClick(View),
 * which tells them apart by the clicked view's id. unbind nulls all three fields so the fragment
 * holds no views once its view is gone.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;

public class DecorationDetailBuildersStuffAddFragment$$ViewBinder<T extends DecorationDetailBuildersStuffAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stuff_commit, "field 'tvStuffCommit' and method 'onClick'");
    target.tvStuffCommit = finder.castView(view, R.id.tv_stuff_commit, "field 'tvStuffCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stuff_commit_add, "field 'tvStuffCommitAdd' and method 'onClick'");
    target.tvStuffCommitAdd = finder.castView(view, R.id.tv_stuff_commit_add, "field 'tvStuffCommitAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stuff_add, "field 'llStuffAdd'");
    target.llStuffAdd = finder.castView(view, R.id.ll_stuff_add, "field 'llStuffAdd'");
  }

  @Override
  public void unbind(T target) {
    target.tvStuffCommit = null;
    target.tvStuffCommitAdd = null;
    target.llStuffAdd = null;
  }
}
