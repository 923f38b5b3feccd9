/*
 * Connects a PatrolRouteDetailActivity to the views of its layout, on top of the bindings the
 * superclass makes for the same activity and source. The constructor looks up each required view,
 * fails if any is absent or of the wrong type, and stores it in the activity's field. It also
 * hooks the patrol-man and review-man texts to dialPatrolMan and dialReviewMan. unbind nulls the
 * fields, removes both listeners and then lets the superclass release its own bindings.
 */
package com.braberel.manager.ui.epatrol;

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

public class PatrolRouteDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks this binding as already released.
   */
  private PatrolRouteDetailActivity target;

  /**
   * This is the same view object as target.patrolManView, kept here so its listener can still be
   * removed after that field is nulled in unbind.
   */
  private View patrolManClickView;

  private View reviewManClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window.
   */
  public PatrolRouteDetailActivity_ViewBinding(PatrolRouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolRouteDetailActivity_ViewBinding(final PatrolRouteDetailActivity target, View source) {
    // The superclass binding runs first, so its views are in place before this class fills the
    // activity's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in its message, if the id is missing under
    // source or the view is not of the given class.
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
    // A single lookup serves both a field and a click target: findRequiredView fetches the view,
    // castView checks that it is a TextView, and the same view then gets the listener, which is
    // why the description names both uses.
    view = Utils.findRequiredView(source, R.id.patrol_man, "field 'patrolManView' and method 'dialPatrolMan'");
    target.patrolManView = Utils.castView(view, R.id.patrol_man, "field 'patrolManView'", TextView.class);
    patrolManClickView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // fast double tap reaches dialPatrolMan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialPatrolMan();
      }
    });
    // Bound with no class check, so any view found under this id is accepted.
    target.reviewLayoutsDivider = Utils.findRequiredView(source, R.id.review_layouts_divider, "field 'reviewLayoutsDivider'");
    target.reviewTimeView = Utils.findRequiredViewAsType(source, R.id.review_time, "field 'reviewTimeView'", TextView.class);
    target.reviewTimeLayout = Utils.findRequiredView(source, R.id.ll_review_time, "field 'reviewTimeLayout'");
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
    PatrolRouteDetailActivity target = this.target;
    // Checked before anything is cleared, so a second call throws and leaves the superclass
    // bindings untouched.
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

    // The listeners are removed because each anonymous listener holds the activity as target. Left
    // on the views, they would keep the activity reachable after unbind.
    patrolManClickView.setOnClickListener(null);
    patrolManClickView = null;
    reviewManClickView.setOnClickListener(null);
    reviewManClickView = null;

    // Called last, after this class's own state is cleared, mirroring the constructor, where the
    // superclass binds first.
    super.unbind();
  }
}
