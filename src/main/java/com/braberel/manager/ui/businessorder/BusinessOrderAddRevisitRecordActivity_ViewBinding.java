/*
 * Binds the revisit-record screen's views to its fields by id and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root, and the two-argument
 * one takes any root view. unbind nulls every field, then calls the superclass, and may run only
 * once.
 */
package com.braberel.manager.ui.businessorder;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class BusinessOrderAddRevisitRecordActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private BusinessOrderAddRevisitRecordActivity target;

  public BusinessOrderAddRevisitRecordActivity_ViewBinding(
      BusinessOrderAddRevisitRecordActivity target) {
    // The content view must already be set, or the decor view will not contain these ids.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessOrderAddRevisitRecordActivity_ViewBinding(
      BusinessOrderAddRevisitRecordActivity target, View source) {
    // The superclass binds the base title views before this class binds its own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.qualityRatingBar = Utils.findRequiredViewAsType(source, R.id.quality_rating_bar, "field 'qualityRatingBar'", SimpleRatingBar.class);
    target.qualityRatingView = Utils.findRequiredViewAsType(source, R.id.quality_rating, "field 'qualityRatingView'", TextView.class);
    target.speedRatingBar = Utils.findRequiredViewAsType(source, R.id.speed_rating_bar, "field 'speedRatingBar'", SimpleRatingBar.class);
    target.speedRatingView = Utils.findRequiredViewAsType(source, R.id.speed_rating, "field 'speedRatingView'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'bottomButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    BusinessOrderAddRevisitRecordActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.qualityRatingBar = null;
    target.qualityRatingView = null;
    target.speedRatingBar = null;
    target.speedRatingView = null;
    target.editText = null;
    target.bottomButton = null;

    // The superclass is unbound last, after this screen's fields are cleared.
    super.unbind();
  }
}
