/*
 * Binds the activity's panel layout, remark field, picture view and two-button bar by id from a
 * root view. Each lookup throws if the view is missing or of the wrong type. The one-argument
 * constructor uses the window's decor view as the root, and unbind clears the four fields.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.CommonAddPicView;
import com.belvabex.common.view.CommonTwoButton;

public class PatrolFedbackActivity_ViewBinding implements Unbinder {
  private PatrolFedbackActivity target;

  public PatrolFedbackActivity_ViewBinding(PatrolFedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolFedbackActivity_ViewBinding(PatrolFedbackActivity target, View source) {
    this.target = target;

    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
    target.memoEdit = Utils.findRequiredViewAsType(source, R.id.memo_edit, "field 'memoEdit'", EditText.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", CommonAddPicView.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonTwoButton.class);
  }

  @Override
  public void unbind() {
    PatrolFedbackActivity target = this.target;
    // A second call to unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPanel = null;
    target.memoEdit = null;
    target.uploadLayout = null;
    target.bottomButton = null;
  }
}
