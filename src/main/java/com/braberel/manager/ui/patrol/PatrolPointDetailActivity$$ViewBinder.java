/*
 * Wires a PatrolPointDetailActivity to its layout. bind looks up six required views by id and
 * casts them into the activity's fields. It gives the patrol-principal, device-principal and
 * complete-patrol views debounced click listeners that all forward to the activity's single
 * onClick, which tells them apart by view id. unbind clears the same six fields.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder;

public class PatrolPointDetailActivity$$ViewBinder<T extends PatrolPointDetailActivity> extends BaseTitleLoadViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's fields are bound first, before this class adds its own.
    super.bind(finder, target, source);

    // Reused for each lookup. findRequiredView throws instead of returning null when an id is
    // absent, so every id below must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_patrol_date, "field 'tvPatrolDate'");
    target.tvPatrolDate = finder.castView(view, R.id.tv_patrol_date, "field 'tvPatrolDate'");
    view = finder.findRequiredView(source, R.id.tv_patrol_type, "field 'tvPatrolType'");
    target.tvPatrolType = finder.castView(view, R.id.tv_patrol_type, "field 'tvPatrolType'");
    view = finder.findRequiredView(source, R.id.ll_patrol_item, "field 'llPatrolItem'");
    target.llPatrolItem = finder.castView(view, R.id.ll_patrol_item, "field 'llPatrolItem'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.ll_point, "field 'llPoint'");
    // This view is both stored in a field and clickable, so the description names both uses.
    view = finder.findRequiredView(source, R.id.tv_patrol_principal, "field 'patrolPrincipalView' and method 'onClick'");
    target.patrolPrincipalView = finder.castView(view, R.id.tv_patrol_principal, "field 'patrolPrincipalView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_device_principal, "field 'devicePrincipalView' and method 'onClick'");
    target.devicePrincipalView = finder.castView(view, R.id.tv_device_principal, "field 'devicePrincipalView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The complete button has a click handler but no field, so only the listener is attached and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_complete_patrol, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's view references; the click listeners stay attached
    // to the views.
    target.tvPatrolDate = null;
    target.tvPatrolType = null;
    target.llPatrolItem = null;
    target.llPoint = null;
    target.patrolPrincipalView = null;
    target.devicePrincipalView = null;
  }
}
