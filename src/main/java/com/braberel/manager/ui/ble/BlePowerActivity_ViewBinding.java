/*
 * Binds the permission list screen's recycler view and hint text on top of the bindings its parent
 * class makes.
 */
package com.braberel.manager.ui.ble;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class BlePowerActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private BlePowerActivity target;

  public BlePowerActivity_ViewBinding(BlePowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlePowerActivity_ViewBinding(BlePowerActivity target, View source) {
    // The parent binds its own views first, so this subclass only adds the two fields declared
    // here.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txHint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'txHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BlePowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txHint = null;

    // This class clears its own fields before handing off, and the parent's unbind is reached only
    // if the check above did not throw.
    super.unbind();
  }
}
