/*
 * Copies the search activity's condition input view and result list out of the inflated layout
 * into the activity's fields, and clears both fields again on unbind.
 */
package com.braberel.manager.ui.order;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.view.conditionInputView.ConditionInputView;

public class SearchOrderActivity$$ViewBinder<T extends com.braberel.manager.ui.order.SearchOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so a layout lacking either view fails at bind
    // time rather than at first use.
    view = finder.findRequiredView(source, R.id.conditionInputView, "field 'conditionInputView'");
    target.conditionInputView = (ConditionInputView) finder.castView(view, R.id.conditionInputView, "field 'conditionInputView'");
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.conditionInputView = null;
    target.recyclerView = null;
  }
}
