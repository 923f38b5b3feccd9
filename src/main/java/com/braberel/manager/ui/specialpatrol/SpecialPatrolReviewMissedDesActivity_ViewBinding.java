/*
 * Binds the review screen's remark field and two-button bar from the given root view, after super
 * has set up the base title screen's bindings. unbind clears these two fields before handing on to
 * the base class. A second unbind throws because target is already null.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonTwoButton;

public class SpecialPatrolReviewMissedDesActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private SpecialPatrolReviewMissedDesActivity target;

  public SpecialPatrolReviewMissedDesActivity_ViewBinding(SpecialPatrolReviewMissedDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPatrolReviewMissedDesActivity_ViewBinding(SpecialPatrolReviewMissedDesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonTwoButton.class);
  }

  @Override
  public void unbind() {
    SpecialPatrolReviewMissedDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.bottomButton = null;

    super.unbind();
  }
}
