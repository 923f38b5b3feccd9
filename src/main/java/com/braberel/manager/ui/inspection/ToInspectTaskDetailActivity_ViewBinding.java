/*
 * Binds the decoration_phase_layout view of ToInspectTaskDetailActivity to goSelectDecorationPhase
 * on top of the parent class's bindings, and unbind removes that listener before clearing the
 * parent's.
 */
package com.braberel.manager.ui.inspection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class ToInspectTaskDetailActivity_ViewBinding extends InspectionDetailActivity_ViewBinding {
  private ToInspectTaskDetailActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View view2131297089;

  public ToInspectTaskDetailActivity_ViewBinding(ToInspectTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToInspectTaskDetailActivity_ViewBinding(ToInspectTaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.decoration_phase_layout, "method 'goSelectDecorationPhase'");
    view2131297089 = view;
    // The debouncing listener filters rapid repeated clicks, so the phase picker is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectDecorationPhase();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297089.setOnClickListener(null);
    view2131297089 = null;

    super.unbind();
  }
}
