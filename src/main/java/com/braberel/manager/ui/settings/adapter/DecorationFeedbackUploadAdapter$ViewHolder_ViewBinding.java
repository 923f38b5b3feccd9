/*
 * Connects a DecorationFeedbackUploadAdapter.ViewHolder to its row layout. The constructor looks
 * up four required child views by id and stores each one, typed, in a field of the holder.
 * unbind() later drops the holder and nulls those same fields. Each binding can be unbound only
 * once.
 */
package com.braberel.manager.ui.settings.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class DecorationFeedbackUploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DecorationFeedbackUploadAdapter.ViewHolder target;

  public DecorationFeedbackUploadAdapter$ViewHolder_ViewBinding(
      DecorationFeedbackUploadAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.picGroup = Utils.findRequiredViewAsType(source, R.id.pic_group, "field 'picGroup'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorationFeedbackUploadAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind() call reaches this check and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.picGroup = null;
    target.tvRemark = null;
  }
}
