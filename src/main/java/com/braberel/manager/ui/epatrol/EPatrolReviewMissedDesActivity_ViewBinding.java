/*
 * Binds the remark field and two-button bar of EPatrolReviewMissedDesActivity to its fields. On
 * unbind it clears them before the base binding releases the inherited views.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonTwoButton;

public class EPatrolReviewMissedDesActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private EPatrolReviewMissedDesActivity target;

  public EPatrolReviewMissedDesActivity_ViewBinding(EPatrolReviewMissedDesActivity target) {
    // Without an explicit root, lookups run against the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EPatrolReviewMissedDesActivity_ViewBinding(EPatrolReviewMissedDesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // These lookups throw if the layout lacks edit_text or bottom_button or holds views of other
    // types, so a layout change surfaces at bind time.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonTwoButton.class);
  }

  @Override
  public void unbind() {
    EPatrolReviewMissedDesActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.bottomButton = null;

    super.unbind();
  }
}
