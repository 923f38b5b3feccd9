/*
 * Binds `InviteSuccessActivity`'s list and pull-to-refresh views after the parent binder's views,
 * and clears them in `unbind`. `findRequiredView` throws if either id is missing from the inflated
 * layout.
 */
package com.braberel.manager.ui.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.braberel.manager.R;

// Generated code from Butter Knife. Do not modify!
public class InviteSuccessActivity$$ViewBinder<T extends com.braberel.manager.ui.settings.InviteSuccessActivity> extends com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
  }

  /**
   * The parent's fields are cleared first, then this class's two fields, so the activity no longer
   * holds these views.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
