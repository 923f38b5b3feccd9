/*
 * Binds the exception-note screen's text box and confirm button on top of the parent's bindings.
 * No clicks are bound here, because the button gets its listener in setContent.
 */
package com.braberel.manager.ui.businessorder;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class BusinessOrderAddExceptionActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private BusinessOrderAddExceptionActivity target;

  public BusinessOrderAddExceptionActivity_ViewBinding(BusinessOrderAddExceptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessOrderAddExceptionActivity_ViewBinding(BusinessOrderAddExceptionActivity target,
      View source) {
    // The parent's bindings are made first, and this class then adds only its two fields.
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'bottomButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    BusinessOrderAddExceptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.bottomButton = null;

    // The fields are cleared before the parent unbinds, and a repeated call throws before either
    // step.
    super.unbind();
  }
}
