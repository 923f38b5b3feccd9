/*
 * Connects PatrolDetailActivity's @BindView fields and its @OnClick handler to the views of its
 * layout. The constructor looks up each id under the source view, casts the view to the field's
 * type and stores it on the target. The four charger and executor text views also get a debouncing
 * listener that forwards the click to target.onClick. These clickable views are also kept in
 * fields of their own so unbind can detach their listeners; unbind then clears every field it set
 * and drops the target, and a second call throws.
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
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.CommonMenuItem;

public class PatrolDetailActivity_ViewBinding implements Unbinder {
  private PatrolDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from these four views.
   */
  private View viewChargerMob;

  private View viewChargerName;

  private View viewExecutorName;

  private View viewExecutorMob;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, as
   * it is in onCreate before ButterKnife.bind.
   */
  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolDetailActivity_ViewBinding(final PatrolDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.tvPatrolDate = Utils.findRequiredViewAsType(source, R.id.tv_patrol_date, "field 'tvPatrolDate'", RikimaruTextView.class);
    target.tvPatrolType = Utils.findRequiredViewAsType(source, R.id.tv_patrol_type, "field 'tvPatrolType'", RikimaruTextView.class);
    // Found once as a plain View, kept for unbind, then cast for the typed field.
    viewChargerMob = Utils.findRequiredView(source, R.id.tv_patrol_charger_mob, "field 'tvPatrolChargerMob' and method 'onClick'");
    target.tvPatrolChargerMob = Utils.castView(viewChargerMob, R.id.tv_patrol_charger_mob, "field 'tvPatrolChargerMob'", TextView.class);
    // A debouncing listener ignores rapid repeated taps before calling onClick.
    viewChargerMob.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewChargerName = Utils.findRequiredView(source, R.id.tv_patrol_charger_name, "field 'tvPatrolChargerName' and method 'onClick'");
    target.tvPatrolChargerName = Utils.castView(viewChargerName, R.id.tv_patrol_charger_name, "field 'tvPatrolChargerName'", TextView.class);
    viewChargerName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPatrolFinishtime = Utils.findRequiredViewAsType(source, R.id.tv_patrol_finishtime, "field 'tvPatrolFinishtime'", RikimaruTextView.class);
    viewExecutorName = Utils.findRequiredView(source, R.id.tv_patrol_executor_name, "field 'tvPatrolExecutorName' and method 'onClick'");
    target.tvPatrolExecutorName = Utils.castView(viewExecutorName, R.id.tv_patrol_executor_name, "field 'tvPatrolExecutorName'", TextView.class);
    viewExecutorName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewExecutorMob = Utils.findRequiredView(source, R.id.tv_patrol_executor_mob, "field 'tvPatrolExecutorMob' and method 'onClick'");
    target.tvPatrolExecutorMob = Utils.castView(viewExecutorMob, R.id.tv_patrol_executor_mob, "field 'tvPatrolExecutorMob'", TextView.class);
    viewExecutorMob.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", CommonMenuItem.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", RecyclerView.class);
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", NestedScrollView.class);
    target.operationStepView = Utils.findRequiredViewAsType(source, R.id.operation_step, "field 'operationStepView'", OperationStepView.class);
  }

  @Override
  public void unbind() {
    PatrolDetailActivity target = this.target;
    // Fails on a second unbind because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means any later unbind reaches the guard above.
    this.target = null;

    target.tvPatrolDate = null;
    target.tvPatrolType = null;
    target.tvPatrolChargerMob = null;
    target.tvPatrolChargerName = null;
    target.tvPatrolFinishtime = null;
    target.tvPatrolExecutorName = null;
    target.tvPatrolExecutorMob = null;
    target.addressView = null;
    target.tvRemark = null;
    target.uploadLayout = null;
    target.llPanel = null;
    target.llPoint = null;
    target.svDetail = null;
    target.operationStepView = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    viewChargerMob.setOnClickListener(null);
    viewChargerMob = null;
    viewChargerName.setOnClickListener(null);
    viewChargerName = null;
    viewExecutorName.setOnClickListener(null);
    viewExecutorName = null;
    viewExecutorMob.setOnClickListener(null);
    viewExecutorMob = null;
  }
}
