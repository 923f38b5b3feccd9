/*
 * Binds the swipe-refresh layout and the image list of the application tab from the fragment's
 * root view into its fields. It implements Unbinder directly, with no base binding to call. unbind
 * clears both fields and the back-reference, and it throws if called twice.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationDetailApplicationInfoFragment_ViewBinding implements Unbinder {
  private DecorationDetailApplicationInfoFragment target;

  public DecorationDetailApplicationInfoFragment_ViewBinding(
      DecorationDetailApplicationInfoFragment target, View source) {
    this.target = target;

    // Each lookup needs the id in the given view tree and the declared type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorationDetailApplicationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
