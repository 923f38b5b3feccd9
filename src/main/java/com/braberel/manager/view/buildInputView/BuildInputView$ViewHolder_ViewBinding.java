/*
 * Looks up the three EditText fields of a BuildInputView.ViewHolder in one row view, and clears
 * them again on unbind.
 */
package com.braberel.manager.view.buildInputView;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

/**
 * Fills and clears the three input fields of BuildInputView.ViewHolder from one row view.
 */
public class BuildInputView$ViewHolder_ViewBinding implements Unbinder {
  private BuildInputView.ViewHolder target;

  public BuildInputView$ViewHolder_ViewBinding(BuildInputView.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or is not an
    // EditText.
    target.etBuild = Utils.findRequiredViewAsType(source, R.id.et_build, "field 'etBuild'", EditText.class);
    target.etEntrance = Utils.findRequiredViewAsType(source, R.id.et_entrance, "field 'etEntrance'", EditText.class);
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
  }

  @Override
  public void unbind() {
    BuildInputView.ViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBuild = null;
    target.etEntrance = null;
    target.etRoom = null;
  }
}
