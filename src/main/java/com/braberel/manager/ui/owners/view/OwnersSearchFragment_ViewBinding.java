/*
 * Butter Knife binding for the search fragment. It sets the condition input and recycler fields
 * and wires the cancel button to cancel(), then removes the listener and clears the fields on
 * unbind.
 */
package com.braberel.manager.ui.owners.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.conditionInputView.ConditionInputView;

public class OwnersSearchFragment_ViewBinding extends OwnersListFragment_ViewBinding {
  private OwnersSearchFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View cancelButton;

  public OwnersSearchFragment_ViewBinding(final OwnersSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.conditionInputView = Utils.findRequiredViewAsType(source, R.id.conditionInputView, "field 'conditionInputView'", ConditionInputView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the layout has no cancel button.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
    cancelButton = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    OwnersSearchFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionInputView = null;
    target.recyclerView = null;

    // Removing the listener stops the button's anonymous listener from keeping the fragment
    // reachable after unbind.
    cancelButton.setOnClickListener(null);
    cancelButton = null;

    super.unbind();
  }
}
