/*
 * ButterKnife binding for the group patrol detail screen. The constructor assigns the screen's
 * views to the activity's fields and attaches debounced click listeners that call onClick for the
 * charger mobile and executor name views. It keeps those two views so that unbind can detach their
 * listeners. unbind nulls every bound field, then removes both listeners.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.CommonMenuItem;

public class PatrolGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; its null state tells that the bindings have
   * already been cleared.
   */
  private PatrolGroupDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener attached to it.
   */
  private View chargerMobView;

  private View executorNameView;

  public PatrolGroupDetailActivity_ViewBinding(PatrolGroupDetailActivity target) {
    // Binds against the whole window, so setContentView must have run first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolGroupDetailActivity_ViewBinding(final PatrolGroupDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPatrolDate = Utils.findRequiredViewAsType(source, R.id.tv_patrol_date, "field 'tvPatrolDate'", RikimaruTextView.class);
    target.tvPatrolType = Utils.findRequiredViewAsType(source, R.id.tv_patrol_type, "field 'tvPatrolType'", RikimaruTextView.class);
    // findRequiredView keeps the view untyped for listener registration; castView then checks it
    // is a TextView before assigning it to the field. Either call throws if the ID is missing or
    // the type differs.
    view = Utils.findRequiredView(source, R.id.tv_patrol_charger_mob, "field 'tvPatrolChargerMob' and method 'onClick'");
    target.tvPatrolChargerMob = Utils.castView(view, R.id.tv_patrol_charger_mob, "field 'tvPatrolChargerMob'", TextView.class);
    chargerMobView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a double tap opens a single dial confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPatrolChargerName = Utils.findRequiredViewAsType(source, R.id.tv_patrol_charger_name, "field 'tvPatrolChargerName'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", CommonMenuItem.class);
    target.tvPatrolFinishtime = Utils.findRequiredViewAsType(source, R.id.tv_patrol_finishtime, "field 'tvPatrolFinishtime'", RikimaruTextView.class);
    // Bound the same way as the charger mobile view: the field, a kept reference, and a debounced
    // listener calling the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_patrol_executor_name, "field 'tvPatrolExecutorName' and method 'onClick'");
    target.tvPatrolExecutorName = Utils.castView(view, R.id.tv_patrol_executor_name, "field 'tvPatrolExecutorName'", TextView.class);
    executorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPatrolExecutorMob = Utils.findRequiredViewAsType(source, R.id.tv_patrol_executor_mob, "field 'tvPatrolExecutorMob'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", RecyclerView.class);
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PatrolGroupDetailActivity target = this.target;
    // unbind may run only once: target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatrolDate = null;
    target.tvPatrolType = null;
    target.tvPatrolChargerMob = null;
    target.tvPatrolChargerName = null;
    target.addressView = null;
    target.tvPatrolFinishtime = null;
    target.tvPatrolExecutorName = null;
    target.tvPatrolExecutorMob = null;
    target.tvRemark = null;
    target.uploadLayout = null;
    target.llPanel = null;
    target.svDetail = null;

    // Both listeners capture target, so they are detached here to drop those references along with
    // the bound fields.
    chargerMobView.setOnClickListener(null);
    chargerMobView = null;
    executorNameView.setOnClickListener(null);
    executorNameView = null;
  }
}
