/*
 * Fills and clears the six annotated view fields of the group upload adapter's ViewHolder.
 * ButterKnife.bind in the holder's constructor creates this class, which looks up each id under
 * the row view and stores it in the holder.
 */
package com.braberel.manager.ui.maintain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class UploadMaintGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadMaintGroupAdapter.ViewHolder target;

  public UploadMaintGroupAdapter$ViewHolder_ViewBinding(UploadMaintGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids, or with a wrong view
    // type, throws here.
    target.showTypeImg = Utils.findRequiredViewAsType(source, R.id.show_type_img, "field 'showTypeImg'", ImageView.class);
    target.showTitleText = Utils.findRequiredViewAsType(source, R.id.show_title_text, "field 'showTitleText'", TextView.class);
    target.showCarnumText = Utils.findRequiredViewAsType(source, R.id.show_carnum_text, "field 'showCarnumText'", TextView.class);
    target.showTimeText = Utils.findRequiredViewAsType(source, R.id.show_time_text, "field 'showTimeText'", TextView.class);
    target.picGroup = Utils.findRequiredViewAsType(source, R.id.pic_group, "field 'picGroup'", LinearLayout.class);
    target.showMemoText = Utils.findRequiredViewAsType(source, R.id.show_memo_text, "field 'showMemoText'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadMaintGroupAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.showTypeImg = null;
    target.showTitleText = null;
    target.showCarnumText = null;
    target.showTimeText = null;
    target.picGroup = null;
    target.showMemoText = null;
  }
}
