/*
 * Binds AddRevisitRecordActivity's annotated fields to views found by id, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view. The superclass binding
 * handles the base activity's fields first. unbind drops the activity reference and nulls each
 * field, so the views are no longer held. A second unbind throws.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class AddRevisitRecordActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private AddRevisitRecordActivity target;

    public AddRevisitRecordActivity_ViewBinding(AddRevisitRecordActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    public AddRevisitRecordActivity_ViewBinding(AddRevisitRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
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
        AddRevisitRecordActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.qualityRatingBar = null;
        target.qualityRatingView = null;
        target.speedRatingBar = null;
        target.speedRatingView = null;
        target.editText = null;
        target.bottomButton = null;

        // The superclass fields are released after this class's own fields.
        super.unbind();
    }
}
