/*
 * Binds the six child views of a ParameterMainAdapter row into its ViewHolder fields by id, and
 * clears them again on unbind. The constructor fails if any id is missing from the row or has the
 * wrong view type, because each lookup is a required one.
 */
package com.braberel.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class ParameterMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParameterMainAdapter.ViewHolder target;

  public ParameterMainAdapter$ViewHolder_ViewBinding(ParameterMainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.paterImg = Utils.findRequiredViewAsType(source, R.id.pater_img, "field 'paterImg'", ImageView.class);
    target.tvParameterName = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name, "field 'tvParameterName'", TextView.class);
    target.tvLatestTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_time, "field 'tvLatestTime'", TextView.class);
    target.tvResponseMan = Utils.findRequiredViewAsType(source, R.id.tv_response_man, "field 'tvResponseMan'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ParameterMainAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears the target reference that this check
    // reads.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, so this binding no longer keeps the holder reachable
    // once its fields are nulled.
    this.target = null;

    target.paterImg = null;
    target.tvParameterName = null;
    target.tvLatestTime = null;
    target.tvResponseMan = null;
    target.tvAddress = null;
    target.tvStatus = null;
  }
}
