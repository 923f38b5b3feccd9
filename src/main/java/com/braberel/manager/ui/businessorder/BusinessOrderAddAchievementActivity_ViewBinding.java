/*
 * Binds the progress-feedback screen's text box and submit button, and makes the four photo slots
 * call addImage. Each slot is looked up as a plain view and given a listener that casts the
 * clicked view to ImageView before the call. The slot is then kept in a private field so unbind
 * can remove that listener. unbind clears its own fields first and then hands off to the parent
 * binding.
 */
package com.braberel.manager.ui.businessorder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class BusinessOrderAddAchievementActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private BusinessOrderAddAchievementActivity target;

  /**
   * This and the next three fields exist only so unbind can detach the listeners set in the
   * constructor.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View image4View;

  public BusinessOrderAddAchievementActivity_ViewBinding(BusinessOrderAddAchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public BusinessOrderAddAchievementActivity_ViewBinding(final BusinessOrderAddAchievementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'bottomButton'", CommonBottomButton.class);
    // The photo slots have no fields on the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.image1, "method 'addImage'");
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks that the clicked view is an ImageView, as addImage's parameter
        // requires, and if not it throws naming doClick and addImage.
        target.addImage(Utils.castParam(v, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "method 'addImage'");
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage(Utils.castParam(v, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "method 'addImage'");
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage(Utils.castParam(v, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "method 'addImage'");
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage(Utils.castParam(v, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    BusinessOrderAddAchievementActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.bottomButton = null;

    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;

    // The parent's views are released last, after this class's fields and listeners.
    super.unbind();
  }
}
