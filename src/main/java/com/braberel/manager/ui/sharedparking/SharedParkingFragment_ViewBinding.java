/*
 * Binds SharedParkingFragment's refresh layout and recycler view to views found under a given root
 * view, and clears them in unbind, which throws if called a second time.
 */
package com.braberel.manager.ui.sharedparking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class SharedParkingFragment_ViewBinding implements Unbinder {
  private SharedParkingFragment target;

  public SharedParkingFragment_ViewBinding(SharedParkingFragment target, View source) {
    this.target = target;

    // Throws if either id is missing under source or if the view found has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SharedParkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
