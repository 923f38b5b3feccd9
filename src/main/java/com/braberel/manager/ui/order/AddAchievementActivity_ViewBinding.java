/*
 * Connects AddAchievementActivity's ButterKnife-annotated fields to views found under a root view,
 * and attaches debounced click listeners. Clicks on the feedback-object view go to
 * selectFeedbackObject, and clicks on each of the four image slots go to addImage. The click
 * targets are kept in fields so that unbind can detach their listeners and clear the activity's
 * fields, and unbind may run only once.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class AddAchievementActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private AddAchievementActivity target;

  private View feedbackObjectClickTarget;

  private View image1ClickTarget;

  private View image2ClickTarget;

  private View image3ClickTarget;

  private View image4ClickTarget;

  public AddAchievementActivity_ViewBinding(AddAchievementActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAchievementActivity_ViewBinding(AddAchievementActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails with an error naming the field when the id is missing from the layout,
    // instead of leaving the field null.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_feedback_object, "field 'feedbackObjectView' and method 'selectFeedbackObject'");
    target.feedbackObjectView = Utils.castView(view, R.id.tv_feedback_object, "field 'feedbackObjectView'", TextView.class);
    // The view is kept so that unbind can remove its click listener later.
    feedbackObjectClickTarget = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap doesn't open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFeedbackObject();
      }
    });
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'bottomButton'", CommonBottomButton.class);
    view = Utils.findRequiredView(source, R.id.image1, "method 'addImage'");
    image1ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ImageView because addImage takes that type, and the error
        // message names both methods if the cast fails.
        target.addImage(Utils.castParam(p0, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "method 'addImage'");
    image2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage(Utils.castParam(p0, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "method 'addImage'");
    image3ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage(Utils.castParam(p0, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "method 'addImage'");
    image4ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage(Utils.castParam(p0, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    AddAchievementActivity target = this.target;
    // A second unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.feedbackObjectView = null;
    target.bottomButton = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    feedbackObjectClickTarget.setOnClickListener(null);
    feedbackObjectClickTarget = null;
    image1ClickTarget.setOnClickListener(null);
    image1ClickTarget = null;
    image2ClickTarget.setOnClickListener(null);
    image2ClickTarget = null;
    image3ClickTarget.setOnClickListener(null);
    image3ClickTarget = null;
    image4ClickTarget.setOnClickListener(null);
    image4ClickTarget = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
