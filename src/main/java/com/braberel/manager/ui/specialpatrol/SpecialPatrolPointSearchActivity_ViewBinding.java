/*
 * Finds the condition input and recycler view in the activity's view tree and assigns them to its
 * fields, then clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the lookup root. unbind throws when called a second time, because the first call sets
 * target to null.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.conditionInputView.ConditionInputView;

public class SpecialPatrolPointSearchActivity_ViewBinding implements Unbinder {
  private SpecialPatrolPointSearchActivity target;

  public SpecialPatrolPointSearchActivity_ViewBinding(SpecialPatrolPointSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPatrolPointSearchActivity_ViewBinding(SpecialPatrolPointSearchActivity target,
      View source) {
    this.target = target;

    target.conditionInputView = Utils.findRequiredViewAsType(source, R.id.condition_input, "field 'conditionInputView'", ConditionInputView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialPatrolPointSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionInputView = null;
    target.recyclerView = null;
  }
}
