/*
 * Binds TagListActivity's list and confirm button from a root view and routes debounced clicks on
 * the button to onViewClicked; unbind reverses this and may run only once.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class TagListActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private TagListActivity target;

  private View complaintTagBtnClickView;

  public TagListActivity_ViewBinding(TagListActivity target) {
    // Given only the activity, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public TagListActivity_ViewBinding(final TagListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.complaintTagRv = Utils.findRequiredViewAsType(source, R.id.complaint_tag_rv, "field 'complaintTagRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.complaint_tag_btn, "field 'complaintTagBtn' and method 'onViewClicked'");
    target.complaintTagBtn = Utils.castView(view, R.id.complaint_tag_btn, "field 'complaintTagBtn'", Button.class);
    complaintTagBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TagListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintTagRv = null;
    target.complaintTagBtn = null;

    // Removing the listener keeps a late click from reaching the activity after its fields are
    // cleared.
    complaintTagBtnClickView.setOnClickListener(null);
    complaintTagBtnClickView = null;

    super.unbind();
  }
}
