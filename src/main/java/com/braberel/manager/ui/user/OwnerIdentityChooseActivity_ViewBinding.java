/*
 * Binds OwnerIdentityChooseActivity's list view from a root view and clears it on unbind, on top
 * of the base class's bindings. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.braberel.manager.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class OwnerIdentityChooseActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private OwnerIdentityChooseActivity target;

  public OwnerIdentityChooseActivity_ViewBinding(OwnerIdentityChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnerIdentityChooseActivity_ViewBinding(OwnerIdentityChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is absent or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws. Otherwise the field is cleared before the base
    // bindings are released.
    OwnerIdentityChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
