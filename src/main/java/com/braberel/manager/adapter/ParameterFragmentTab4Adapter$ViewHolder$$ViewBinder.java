/*
 * Binds the repair-row holder's time and status views, and clears both on unbind.
 */
package com.braberel.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberel.manager.R;

public class ParameterFragmentTab4Adapter$ViewHolder$$ViewBinder<T extends ParameterFragmentTab4Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with its quoted field description if the row layout lacks that id.
    target.tvMaintenanceTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_maintenance_time, "field 'tvMaintenanceTime'"), R.id.tv_maintenance_time, "field 'tvMaintenanceTime'");
    target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields stops the holder from keeping the row's views.
    target.tvMaintenanceTime = null;
    target.tvStatus = null;
  }
}
