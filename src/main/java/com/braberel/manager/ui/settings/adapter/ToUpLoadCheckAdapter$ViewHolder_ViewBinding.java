/*
 * Connects a ToUpLoadCheckAdapter.ViewHolder to its row. The constructor finds the time text, the
 * content text and the picture container by id and assigns them to the holder. unbind() nulls them
 * once and throws if it is called again.
 */
package com.braberel.manager.ui.settings.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class ToUpLoadCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToUpLoadCheckAdapter.ViewHolder target;

  public ToUpLoadCheckAdapter$ViewHolder_ViewBinding(ToUpLoadCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimeView'", TextView.class);
    target.tvContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContentView'", TextView.class);
    target.picGroup = Utils.findRequiredViewAsType(source, R.id.pic_group, "field 'picGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ToUpLoadCheckAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind() call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeView = null;
    target.tvContentView = null;
    target.picGroup = null;
  }
}
