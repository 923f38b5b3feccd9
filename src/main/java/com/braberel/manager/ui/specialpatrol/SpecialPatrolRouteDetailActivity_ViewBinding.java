/*
 * Wires the route detail screen's views to the activity's fields: three bottom buttons, route and
 * status text, planned and actual times, point counts, patrol and review person rows,
 * missed-patrol description parts, review result parts, the points container and the scroll and
 * refresh containers. The patrol man and review man views also get click listeners that call
 * dialPatrolMan and dialReviewMan on the activity. Binding runs after the base title screen's
 * bindings. unbind clears every field, detaches both listeners and then unbinds the base.
 */
package com.braberel.manager.ui.specialpatrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class SpecialPatrolRouteDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private SpecialPatrolRouteDetailActivity target;

  /**
   * Kept so unbind can remove the listener set on the patrol man view.
   */
  private View patrolManClickView;

  /**
   * Kept so unbind can remove the listener set on the review man view.
   */
  private View reviewManClickView;

  public SpecialPatrolRouteDetailActivity_ViewBinding(SpecialPatrolRouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPatrolRouteDetailActivity_ViewBinding(final SpecialPatrolRouteDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Reused for the two views that need both a typed field and a click listener.
    View view;
    target.reviewMissedDesButton = Utils.findRequiredViewAsType(source, R.id.button_review_missed_description, "field 'reviewMissedDesButton'", CommonBottomButton.class);
    target.addMissedDesButton = Utils.findRequiredViewAsType(source, R.id.button_add_missed_description, "field 'addMissedDesButton'", CommonBottomButton.class);
    target.beginPatrolButton = Utils.findRequiredViewAsType(source, R.id.button_begin_patrol_task, "field 'beginPatrolButton'", CommonBottomButton.class);
    target.routeNameView = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'routeNameView'", TextView.class);
    target.patrolManChangedView = Utils.findRequiredViewAsType(source, R.id.icon_patrol_man_changed, "field 'patrolManChangedView'", ImageView.class);
    target.patrolStatusView = Utils.findRequiredViewAsType(source, R.id.patrol_status, "field 'patrolStatusView'", TextView.class);
    target.planYearTimeView = Utils.findRequiredViewAsType(source, R.id.tv_plan_year_time, "field 'planYearTimeView'", TextView.class);
    target.planTimeView = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'planTimeView'", TextView.class);
    target.patrolYearTimeView = Utils.findRequiredViewAsType(source, R.id.tv_patrol_year_time, "field 'patrolYearTimeView'", TextView.class);
    target.patrolTimeView = Utils.findRequiredViewAsType(source, R.id.patrol_time, "field 'patrolTimeView'", TextView.class);
    target.patrolPointNumberView = Utils.findRequiredViewAsType(source, R.id.patrol_point_number, "field 'patrolPointNumberView'", TextView.class);
    target.toPatrolPointNumberView = Utils.findRequiredViewAsType(source, R.id.to_patrol_point_number, "field 'toPatrolPointNumberView'", TextView.class);
    // Fetched first as a plain View so one reference serves both the typed field and the click
    // handler; the description string names the field and the method for the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.patrol_man, "field 'patrolManView' and method 'dialPatrolMan'");
    target.patrolManView = Utils.castView(view, R.id.patrol_man, "field 'patrolManView'", TextView.class);
    patrolManClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling dialPatrolMan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialPatrolMan();
      }
    });
    // The divider and the review time and review man layouts are bound as plain Views, so only
    // generic View operations such as visibility apply to them.
    target.reviewLayoutsDivider = Utils.findRequiredView(source, R.id.review_layouts_divider, "field 'reviewLayoutsDivider'");
    target.reviewTimeView = Utils.findRequiredViewAsType(source, R.id.review_time, "field 'reviewTimeView'", TextView.class);
    target.reviewTimeLayout = Utils.findRequiredView(source, R.id.ll_review_time, "field 'reviewTimeLayout'");
    // Same pattern as the patrol man view, calling dialReviewMan instead.
    view = Utils.findRequiredView(source, R.id.review_man, "field 'reviewManView' and method 'dialReviewMan'");
    target.reviewManView = Utils.castView(view, R.id.review_man, "field 'reviewManView'", TextView.class);
    reviewManClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialReviewMan();
      }
    });
    target.reviewManLayout = Utils.findRequiredView(source, R.id.ll_review_man, "field 'reviewManLayout'");
    target.missingDesImageLayout = Utils.findRequiredViewAsType(source, R.id.ll_missing_des_imgs, "field 'missingDesImageLayout'", LinearLayout.class);
    target.missingDesTextView = Utils.findRequiredViewAsType(source, R.id.tv_missing_des, "field 'missingDesTextView'", TextView.class);
    target.missingDesLayout = Utils.findRequiredView(source, R.id.ll_missing_des, "field 'missingDesLayout'");
    target.reviewStatusView = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'reviewStatusView'", TextView.class);
    target.reviewRemarkView = Utils.findRequiredViewAsType(source, R.id.tv_review_remark, "field 'reviewRemarkView'", TextView.class);
    target.reviewLayout = Utils.findRequiredView(source, R.id.ll_review_result, "field 'reviewLayout'");
    target.patrolPointsContainer = Utils.findRequiredViewAsType(source, R.id.patrol_points_container, "field 'patrolPointsContainer'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialPatrolRouteDetailActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewMissedDesButton = null;
    target.addMissedDesButton = null;
    target.beginPatrolButton = null;
    target.routeNameView = null;
    target.patrolManChangedView = null;
    target.patrolStatusView = null;
    target.planYearTimeView = null;
    target.planTimeView = null;
    target.patrolYearTimeView = null;
    target.patrolTimeView = null;
    target.patrolPointNumberView = null;
    target.toPatrolPointNumberView = null;
    target.patrolManView = null;
    target.reviewLayoutsDivider = null;
    target.reviewTimeView = null;
    target.reviewTimeLayout = null;
    target.reviewManView = null;
    target.reviewManLayout = null;
    target.missingDesImageLayout = null;
    target.missingDesTextView = null;
    target.missingDesLayout = null;
    target.reviewStatusView = null;
    target.reviewRemarkView = null;
    target.reviewLayout = null;
    target.patrolPointsContainer = null;
    target.topLayout = null;
    target.scrollView = null;
    target.refreshLayout = null;

    // The anonymous listeners capture target, so they are removed here to stop the views from
    // keeping the activity reachable.
    patrolManClickView.setOnClickListener(null);
    patrolManClickView = null;
    reviewManClickView.setOnClickListener(null);
    reviewManClickView = null;

    // Base bindings are released last, the reverse of the constructor, where super runs first.
    super.unbind();
  }
}
