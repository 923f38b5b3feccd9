/*
 * Binds the views of NewFeedBackActivity for ButterKnife. The constructor looks up each annotated
 * field's view by id under the given root and casts it to the field's type; unbind clears those
 * fields again. The one-argument constructor uses the activity window's decor view as the root, so
 * the layout's views must already be in place. unbind nulls target on its first call, so a second
 * call throws instead of running twice.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.view.CommonBottomButton;

public class NewFeedBackActivity_ViewBinding implements Unbinder {
	private NewFeedBackActivity target;

	public NewFeedBackActivity_ViewBinding(NewFeedBackActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public NewFeedBackActivity_ViewBinding(NewFeedBackActivity target, View source) {
		this.target = target;

		// Each lookup throws if the root has no view with that id or the view has another type.
		// The quoted field name is used in that error message.
		target.feedbackComplaintsRbtn = Utils.findRequiredViewAsType(source, R.id.feedback_complaints_rbtn, "field 'feedbackComplaintsRbtn'", RadioButton.class);
		target.feedbackNeedNewFunctionRbtn = Utils.findRequiredViewAsType(source, R.id.feedback_needNewFunction_rbtn, "field 'feedbackNeedNewFunctionRbtn'", RadioButton.class);
		target.feedbackElseRbtn = Utils.findRequiredViewAsType(source, R.id.feedback_else_rbtn, "field 'feedbackElseRbtn'", RadioButton.class);
		target.feedbackRg = Utils.findRequiredViewAsType(source, R.id.feedback_rg, "field 'feedbackRg'", RadioGroup.class);
		target.clearOpinion = Utils.findRequiredViewAsType(source, R.id.clear_opinion, "field 'clearOpinion'", ImageView.class);
		target.opinionContent = Utils.findRequiredViewAsType(source, R.id.opinion_content, "field 'opinionContent'", EditText.class);
		target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", NormalUploadLayout.class);
		target.feedbackRg2 = Utils.findRequiredViewAsType(source, R.id.feedback_rg2, "field 'feedbackRg2'", RadioGroup.class);
		target.commitButton = Utils.findRequiredViewAsType(source, R.id.commit_button, "field 'commitButton'", CommonBottomButton.class);
	}

	@Override
	public void unbind() {
		NewFeedBackActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity holds no references to the bound views.
		target.feedbackComplaintsRbtn = null;
		target.feedbackNeedNewFunctionRbtn = null;
		target.feedbackElseRbtn = null;
		target.feedbackRg = null;
		target.clearOpinion = null;
		target.opinionContent = null;
		target.uploadLayout = null;
		target.feedbackRg2 = null;
		target.commitButton = null;
	}
}
