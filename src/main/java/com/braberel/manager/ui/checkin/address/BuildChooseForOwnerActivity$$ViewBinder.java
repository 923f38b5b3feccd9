/*
 * Binds this screen's views for ButterKnife. After the parent binder runs, bind looks up two
 * required views in the source, casts them and assigns them to the target's fields. unbind clears
 * those same fields after the parent's unbind.
 */
package com.braberel.manager.ui.checkin.address;

import android.view.View;

import butterknife.ButterKnife;

import com.braberel.manager.R;

public class BuildChooseForOwnerActivity$$ViewBinder<T extends com.braberel.manager.ui.checkin.address.BuildChooseForOwnerActivity> extends com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so that the inherited title and load views are bound before
    // these two.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rv_build_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_build_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.view_build_input, "field 'buildInputView'");
    target.buildInputView = finder.castView(view, R.id.view_build_input, "field 'buildInputView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.rvList = null;
    target.buildInputView = null;
  }
}
