/*
 * Fills the activity's refreshLayout and recyclerView fields by id from a view tree, after the
 * base class does its own binding, and clears them again in unbind.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class AbnormityFeedbackActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private AbnormityFeedbackActivity target;

  public AbnormityFeedbackActivity_ViewBinding(AbnormityFeedbackActivity target) {
    // With no source view given, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AbnormityFeedbackActivity_ViewBinding(AbnormityFeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // This fails at once if the layout has no view with this id of this type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbnormityFeedbackActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
