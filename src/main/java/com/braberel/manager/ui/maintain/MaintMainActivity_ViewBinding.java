/*
 * Binds the tab layout and pager of MaintMainActivity on top of the base title activity's
 * bindings, and clears them before the base bindings on unbind.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class MaintMainActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private MaintMainActivity target;

  public MaintMainActivity_ViewBinding(MaintMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintMainActivity_ViewBinding(MaintMainActivity target, View source) {
    // Runs first, so the base views are bound before these two are looked up in the same root.
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_classify, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_classify, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MaintMainActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
