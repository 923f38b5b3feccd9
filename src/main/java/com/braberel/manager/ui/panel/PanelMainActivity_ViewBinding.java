/*
 * Binds the title text, title bar, tab strip and pager of PanelMainActivity into its fields and
 * nulls them on unbind. A missing id or wrong view type makes the constructor throw
 * IllegalStateException naming the field.
 */
package com.braberel.manager.ui.panel;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;

public class PanelMainActivity_ViewBinding implements Unbinder {
  private PanelMainActivity target;

  public PanelMainActivity_ViewBinding(PanelMainActivity target) {
    // Looks views up from the decor view, which needs the content view already set, as
    // PanelMainActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PanelMainActivity_ViewBinding(PanelMainActivity target, View source) {
    this.target = target;

    target.notifyText = Utils.findRequiredViewAsType(source, R.id.notify_text, "field 'notifyText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'titleBar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // The pager id comes from another module's R class, so the layout must use that id, not one
    // from the app's own R.
    target.viewPager = Utils.findRequiredViewAsType(source, com.belvabex.common.R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PanelMainActivity target = this.target;
    // Clearing target first makes any second unbind() throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyText = null;
    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
