/*
 * Binds the condition input view of PanelSearchActivity and nulls it on unbind. A missing id or a
 * view that is not a ConditionInputView makes the constructor throw IllegalStateException naming
 * the field.
 */
package com.braberel.manager.ui.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.conditionInputView.ConditionInputView;

public class PanelSearchActivity_ViewBinding implements Unbinder {
  private PanelSearchActivity target;

  public PanelSearchActivity_ViewBinding(PanelSearchActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PanelSearchActivity_ViewBinding(PanelSearchActivity target, View source) {
    this.target = target;

    target.conditionInputView = Utils.findRequiredViewAsType(source, R.id.content_condition_input_view, "field 'conditionInputView'", ConditionInputView.class);
  }

  @Override
  public void unbind() {
    PanelSearchActivity target = this.target;
    // A repeated unbind() finds target null and throws, so each binding clears its field only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionInputView = null;
  }
}
