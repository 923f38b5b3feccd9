/*
 * Binds the change-password screen's seven fields to their views: three password inputs, their
 * three clear icons, and the submit button. Each view is required and must have the declared type,
 * or binding fails with the quoted field name in the error. unbind nulls every field and refuses a
 * second call.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePswActivity_ViewBinding(ChangePswActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the exception raised when the id is missing or the view
    // has a different type.
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etNewPsw2 = Utils.findRequiredViewAsType(source, R.id.et_new_psw2, "field 'etNewPsw2'", EditText.class);
    target.clearOldpsw = Utils.findRequiredViewAsType(source, R.id.clear_oldpsw, "field 'clearOldpsw'", ImageView.class);
    target.clearNewpsw = Utils.findRequiredViewAsType(source, R.id.clear_newpsw, "field 'clearNewpsw'", ImageView.class);
    target.clearNewpsw2 = Utils.findRequiredViewAsType(source, R.id.clear_newpsw2, "field 'clearNewpsw2'", ImageView.class);
    target.commitButton = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commitButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    // Reads and clears target before nulling the fields, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its view references after unbinding.
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etNewPsw2 = null;
    target.clearOldpsw = null;
    target.clearNewpsw = null;
    target.clearNewpsw2 = null;
    target.commitButton = null;
  }
}
