/*
 * Looks up the tab strip and the pager by their view ids and stores them in the activity's fields.
 * The one-argument constructor searches the window's decor view. unbind clears both fields and the
 * back-reference, and a second call throws.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class DecorationDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private DecorationDetailActivity target;

  public DecorationDetailActivity_ViewBinding(DecorationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecorationDetailActivity_ViewBinding(DecorationDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type.
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    target.vpDetail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vpDetail'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DecorationDetailActivity target = this.target;
    // The null target marks bindings already released, so a repeated unbind is rejected rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stl = null;
    target.vpDetail = null;

    super.unbind();
  }
}
