/*
 * Sets SearchPatrolPointActivity's two view fields by looking up their ids in a view tree, and
 * sets them back to null on unbind. unbind works once; calling it again throws
 * IllegalStateException.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.conditionInputView.ConditionInputView;

public class SearchPatrolPointActivity_ViewBinding implements Unbinder {
  private SearchPatrolPointActivity target;

  /**
   * Uses the window's decor view as the tree in which both ids are looked up.
   */
  public SearchPatrolPointActivity_ViewBinding(SearchPatrolPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchPatrolPointActivity_ViewBinding(SearchPatrolPointActivity target, View source) {
    this.target = target;

    target.conditionInputView = Utils.findRequiredViewAsType(source, R.id.conditionInputView, "field 'conditionInputView'", ConditionInputView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchPatrolPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.conditionInputView = null;
    target.recyclerView = null;
  }
}
