/*
 * Sets the view fields of one list row's holder from views found by id in the row, and later
 * clears them. The constructor binds once, and unbind may then be called at most once.
 */
package com.braberel.manager.ui.maintain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

/**
 * Fills and clears the six view fields of UploadMaintAdapter.ViewHolder from one row view.
 */
public class UploadMaintAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadMaintAdapter.ViewHolder target;

  /**
   * Each lookup is a required one, so the row view passed as source must hold all six ids with
   * views of the listed types, or construction fails.
   */
  public UploadMaintAdapter$ViewHolder_ViewBinding(UploadMaintAdapter.ViewHolder target, View source) {
    this.target = target;

    target.showTypeImg = Utils.findRequiredViewAsType(source, R.id.show_type_img, "field 'showTypeImg'", ImageView.class);
    target.showTitleText = Utils.findRequiredViewAsType(source, R.id.show_title_text, "field 'showTitleText'", TextView.class);
    target.showCarnumText = Utils.findRequiredViewAsType(source, R.id.show_carnum_text, "field 'showCarnumText'", TextView.class);
    target.showTimeText = Utils.findRequiredViewAsType(source, R.id.show_time_text, "field 'showTimeText'", TextView.class);
    target.picGroup = Utils.findRequiredViewAsType(source, R.id.pic_group, "field 'picGroup'", LinearLayout.class);
    target.showMemoText = Utils.findRequiredViewAsType(source, R.id.show_memo_text, "field 'showMemoText'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadMaintAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views it was bound to.
    target.showTypeImg = null;
    target.showTitleText = null;
    target.showCarnumText = null;
    target.showTimeText = null;
    target.picGroup = null;
    target.showMemoText = null;
  }
}
