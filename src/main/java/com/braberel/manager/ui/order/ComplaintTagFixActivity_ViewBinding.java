/*
 * Binds the views of ComplaintTagFixActivity's layout to the activity's fields and routes their
 * clicks to its handler methods. The constructor runs the base class binding first, then looks up
 * each required view by id. Five click targets get listeners: the submit button, four image slots
 * and the add-tag layout. unbind() undoes all of it once; calling it a second time throws.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class ComplaintTagFixActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * Set to null by unbind(), which uses the null as its "already cleared" guard.
   */
  private ComplaintTagFixActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View submitButton;

  private View image1View;

  private View image2View;

  private View image3View;

  private View image4View;

  private View toAddTagLayoutView;

  public ComplaintTagFixActivity_ViewBinding(ComplaintTagFixActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintTagFixActivity_ViewBinding(final ComplaintTagFixActivity target, View source) {
    // The base class binds its own views before this class binds the activity's views.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class throws at once, and the quoted string names the
    // field in the exception message.
    target.complaintTagRv = Utils.findRequiredViewAsType(source, R.id.complaint_fixtag_rv, "field 'complaintTagRv'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.repair_edit_text, "field 'editText'", EditText.class);
    target.toTagLayout = Utils.findRequiredViewAsType(source, R.id.to_tag_layout, "field 'toTagLayout'", LinearLayout.class);
    target.tagDesView = Utils.findRequiredViewAsType(source, R.id.tag_description, "field 'tagDesView'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'imagesLayout'", LinearLayout.class);
    target.taggedLayout = Utils.findRequiredViewAsType(source, R.id.tagged_layout, "field 'taggedLayout'", LinearLayout.class);
    target.complaintTagTitle = Utils.findRequiredViewAsType(source, R.id.complaint_tag_title, "field 'complaintTagTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'submit'");
    submitButton = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the previous
    // debounced click has finished its frame, so a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.image1, "method 'addImage'");
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four image slots share addImage, so the clicked view is cast to ImageView and passed
        // in to tell the slots apart. The string arguments only serve the error message if the
        // cast fails.
        target.addImage(Utils.castParam(clickedView, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "method 'addImage'");
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addImage(Utils.castParam(clickedView, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "method 'addImage'");
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addImage(Utils.castParam(clickedView, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "method 'addImage'");
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addImage(Utils.castParam(clickedView, "doClick", 0, "addImage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.toAddTagLayout, "method 'onViewClicked'");
    toAddTagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintTagFixActivity target = this.target;
    // A second unbind() fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer holds the activity even if a later
    // step throws.
    this.target = null;

    target.complaintTagRv = null;
    target.editText = null;
    target.toTagLayout = null;
    target.tagDesView = null;
    target.imagesLayout = null;
    target.taggedLayout = null;
    target.complaintTagTitle = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    submitButton.setOnClickListener(null);
    submitButton = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;
    toAddTagLayoutView.setOnClickListener(null);
    toAddTagLayoutView = null;

    // The base class is released last, after this class's fields and listeners are gone.
    super.unbind();
  }
}
