/*
 * Binds IdCardInputActivity's ID field and routes clicks on view_click to onViewClicked through a
 * debouncing listener. unbind clears the field and the listener once, and a second call throws.
 */
package com.braberel.manager.ui.checkin;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class IdCardInputActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private IdCardInputActivity target;

  private View viewClickView;

  public IdCardInputActivity_ViewBinding(IdCardInputActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public IdCardInputActivity_ViewBinding(final IdCardInputActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.view_click, "method 'onViewClicked'");
    viewClickView = view;
    // Repeated quick taps trigger onViewClicked only once, so the registration page is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IdCardInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the guard rejects any later unbind.
    this.target = null;

    target.etIdCard = null;

    // Detaching the listener drops its reference to the activity.
    viewClickView.setOnClickListener(null);
    viewClickView = null;

    super.unbind();
  }
}
