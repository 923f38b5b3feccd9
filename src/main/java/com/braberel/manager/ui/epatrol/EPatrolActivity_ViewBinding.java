/*
 * Binds the tab layout of EPatrolActivity to its field and clears it on unbind, with the base
 * binding handling inherited views.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class EPatrolActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private EPatrolActivity target;

  public EPatrolActivity_ViewBinding(EPatrolActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EPatrolActivity_ViewBinding(EPatrolActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SegmentTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    EPatrolActivity target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    super.unbind();
  }
}
