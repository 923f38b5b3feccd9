/*
 * Binds the text field, upload layout and save button of EPatrolAddMissedDesActivity to its fields
 * and releases them on unbind, with the base binding handling inherited views. Each lookup fails
 * fast when a view is missing or has the wrong type, so a layout mismatch shows at bind time
 * rather than later.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.view.CommonBottomButton;

public class EPatrolAddMissedDesActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private EPatrolAddMissedDesActivity target;

  public EPatrolAddMissedDesActivity_ViewBinding(EPatrolAddMissedDesActivity target) {
    // The window decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EPatrolAddMissedDesActivity_ViewBinding(EPatrolAddMissedDesActivity target, View source) {
    super(target, source);

    // The target is kept so that unbind can later clear the fields of this same activity.
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", NormalUploadLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'saveBtn'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    EPatrolAddMissedDesActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.editText = null;
    target.uploadLayout = null;
    target.saveBtn = null;

    super.unbind();
  }
}
