/*
 * Binds the title bar, tab layout and view pager of VehicleManagementMainActivity from a root
 * view, and clears those fields again on unbind.
 */
package com.braberel.manager.ui.query;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvabex.common.R;
import com.belvabex.common.view.CommonTitleBar;

public class VehicleManagementMainActivity_ViewBinding implements Unbinder {
  private VehicleManagementMainActivity target;

  public VehicleManagementMainActivity_ViewBinding(VehicleManagementMainActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleManagementMainActivity_ViewBinding(VehicleManagementMainActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, com.braberel.manager.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.braberel.manager.R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VehicleManagementMainActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
