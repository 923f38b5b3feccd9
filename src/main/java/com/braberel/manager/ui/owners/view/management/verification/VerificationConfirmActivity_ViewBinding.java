/*
 * Binds VerificationConfirmActivity's remark field, upload layout and submit button: the
 * constructor finds each by id under the given root and assigns it to the activity, and unbind
 * clears them. Unbinding a second time throws IllegalStateException.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.view.CommonBottomButton;

public class VerificationConfirmActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private VerificationConfirmActivity target;

  @UiThread
  public VerificationConfirmActivity_ViewBinding(VerificationConfirmActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationConfirmActivity_ViewBinding(VerificationConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup resolves the view by id and checks its type; the quoted field name appears in
    // the error raised when a view is missing.
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remarkEdit, "field 'remarkEdit'", EditText.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.uploadLayout, "field 'uploadLayout'", NormalUploadLayout.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    VerificationConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind sees null and throws.
    this.target = null;

    target.remarkEdit = null;
    target.uploadLayout = null;
    target.submitButton = null;

    super.unbind();
  }
}
