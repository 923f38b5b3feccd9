/*
 * Assigns the search screen's input view and result list from the layout into the activity's
 * fields, and clears both on unbind. It has no superclass binder and wires no click handlers;
 * those are set up in the activity itself.
 */
package com.braberel.manager.ui.report;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.view.conditionInputView.ConditionInputView;

public class ReportOwnerSearchActivity$$ViewBinder<T extends ReportOwnerSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Assigning the fields directly requires them to be non-private and this binder to share the
    // activity's package.
    target.conditionInputView = finder.castView((View) finder.findRequiredView(source, R.id.conditionInputView, "field 'conditionInputView'"), R.id.conditionInputView, "field 'conditionInputView'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.conditionInputView = null;
    target.recyclerView = null;
  }
}
