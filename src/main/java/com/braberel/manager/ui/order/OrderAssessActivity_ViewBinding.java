/*
 * Fills OrderAssessActivity's view fields from its layout, and can clear them again. The
 * one-argument constructor searches the activity's decor view; the two-argument one accepts any
 * root view. Every lookup is required, so a missing id or a wrong view type fails as soon as
 * binding runs. unbind nulls the fields and then lets the parent class clear its own.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class OrderAssessActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private OrderAssessActivity target;

  public OrderAssessActivity_ViewBinding(OrderAssessActivity target) {
    // Uses the window's decor view as the root, which holds the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public OrderAssessActivity_ViewBinding(OrderAssessActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name appears in the error thrown when the id is missing or the view has
    // another type.
    target.qualityRatingBar = Utils.findRequiredViewAsType(source, R.id.quality_rating_bar, "field 'qualityRatingBar'", SimpleRatingBar.class);
    target.qualityRatingView = Utils.findRequiredViewAsType(source, R.id.quality_rating, "field 'qualityRatingView'", TextView.class);
    target.speedRatingBar = Utils.findRequiredViewAsType(source, R.id.speed_rating_bar, "field 'speedRatingBar'", SimpleRatingBar.class);
    target.speedRatingView = Utils.findRequiredViewAsType(source, R.id.speed_rating, "field 'speedRatingView'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'bottomButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    OrderAssessActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.qualityRatingBar = null;
    target.qualityRatingView = null;
    target.speedRatingBar = null;
    target.speedRatingView = null;
    target.editText = null;
    target.bottomButton = null;

    // The parent's bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
