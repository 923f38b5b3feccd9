/*
 * Binds the tab layout and view pager of InspectionManagementActivity on top of the base title
 * activity's bindings.
 */
package com.braberel.manager.ui.inspection;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.R;

public class InspectionManagementActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private InspectionManagementActivity target;

  /**
   * Without an explicit source view, bindings are looked up in the window's decor view.
   */
  public InspectionManagementActivity_ViewBinding(InspectionManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectionManagementActivity_ViewBinding(InspectionManagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Clears this class's two fields first, then lets the base class release its own bindings. A
   * repeated call throws before anything is cleared.
   */
  @Override
  public void unbind() {
    InspectionManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
