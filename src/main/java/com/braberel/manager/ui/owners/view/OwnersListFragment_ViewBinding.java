/*
 * Looks up the list by R.id.recycler_view when constructed and clears that reference on unbind.
 * findRequiredViewAsType fails at bind time if the layout lacks the view or it is not a
 * RecyclerView.
 */
package com.braberel.manager.ui.owners.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

/**
 * Binds OwnersListFragment's list view; the bindings of its subclasses extend this one.
 */
public class OwnersListFragment_ViewBinding implements Unbinder {
  private OwnersListFragment target;

  public OwnersListFragment_ViewBinding(OwnersListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnersListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
