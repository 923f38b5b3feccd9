/*
 * Binds DepositSearchActivity's views. The constructor looks up the condition input and the
 * recycler view by id into the activity's fields and sends clicks on the cancel button to
 * target.cancel() through a debouncing listener. unbind clears those fields and removes the
 * listener.
 */
package com.braberel.manager.ui.save;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.belvabex.common.R;

public class DepositSearchActivity_ViewBinding implements Unbinder {
  private DepositSearchActivity target;

  private View buttonCancelView;

  public DepositSearchActivity_ViewBinding(DepositSearchActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DepositSearchActivity_ViewBinding(final DepositSearchActivity target, View source) {
    this.target = target;

    View view;
    target.conditionInputView = Utils.findRequiredViewAsType(source, com.braberel.manager.R.id.conditionInputView, "field 'conditionInputView'", ConditionInputView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.braberel.manager.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The id comes from com.belvabex.common.R, while the fields use com.braberel.manager.R.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
    // Kept so unbind can detach the click listener.
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    DepositSearchActivity target = this.target;
    // A second unbind throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionInputView = null;
    target.recyclerView = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
