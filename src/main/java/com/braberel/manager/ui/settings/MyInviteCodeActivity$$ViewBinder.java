/*
 * Binds `MyInviteCodeActivity`'s count texts, QR image and refresh layout after the parent
 * binder's views. It also sets a click on the recommend-count area that calls `goSuccessList`. The
 * click uses Butter Knife's `DebouncingOnClickListener`, which ignores repeat clicks arriving in
 * quick succession. `unbind` clears the four stored fields after the parent's.
 */
package com.braberel.manager.ui.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.braberel.manager.R;

// Generated code from Butter Knife. Do not modify!
public class MyInviteCodeActivity$$ViewBinder<T extends com.braberel.manager.ui.settings.MyInviteCodeActivity> extends com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.month_new, "field 'newAddedView'");
    target.newAddedView = finder.castView(view, R.id.month_new, "field 'newAddedView'");
    view = finder.findRequiredView(source, R.id.total, "field 'totalView'");
    target.totalView = finder.castView(view, R.id.total, "field 'totalView'");
    view = finder.findRequiredView(source, R.id.qr_code, "field 'qrCodeView'");
    target.qrCodeView = finder.castView(view, R.id.qr_code, "field 'qrCodeView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    // This view is not stored on the target; only its click listener is set. As a result, `unbind`
    // has no field to clear for it.
    view = finder.findRequiredView(source, R.id.recommend_count_layout, "method 'goSuccessList'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.goSuccessList();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.newAddedView = null;
    target.totalView = null;
    target.qrCodeView = null;
    target.refreshLayout = null;
  }
}
