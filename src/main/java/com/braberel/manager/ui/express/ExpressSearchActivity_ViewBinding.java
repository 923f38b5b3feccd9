/*
 * Extends the base binding, which binds the base fields through super first. It adds the condition
 * view and the cancel button. unbind clears these before handing over to super.unbind.
 */
package com.braberel.manager.ui.express;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.belvabex.common.R;

public class ExpressSearchActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private ExpressSearchActivity target;

  private View cancelButtonView;

  public ExpressSearchActivity_ViewBinding(ExpressSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressSearchActivity_ViewBinding(final ExpressSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looks the view up by its id and throws if it is missing.
    target.conditionInputView = Utils.findRequiredViewAsType(source, R.id.condition_input, "field 'conditionInputView'", ConditionInputView.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
    cancelButtonView = view;
    // A debounced tap on cancel calls target.cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressSearchActivity target = this.target;
    // A second call throws before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionInputView = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    // Base bindings are released last, in reverse order of binding.
    super.unbind();
  }
}
