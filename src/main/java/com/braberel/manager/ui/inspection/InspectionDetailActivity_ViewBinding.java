/*
 * Binds the views of an inspection detail screen to fields of the activity, and later releases
 * them. The constructor first lets the parent binding handle the inherited views. It then looks up
 * each view by resource id within one root view and stores it on the activity. The charger dial
 * button also gets a click listener that forwards to the activity's dialCharger method. unbind
 * clears those fields and that listener, then delegates to the parent, so it must follow
 * construction and may run only once per instance.
 */
package com.braberel.manager.ui.inspection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.OperationStepView;
import com.belvabex.common.view.CommonTwoButton;

public class InspectionDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * Held only until unbind, where setting it to null marks the binding as cleared.
   */
  private InspectionDetailActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the click listener after the
   * activity's own reference has been nulled.
   */
  private View dialChargerButtonView;

  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public InspectionDetailActivity_ViewBinding(final InspectionDetailActivity target, View source) {
    // The parent binds its views from the same root before any lookup below runs.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException, quoting the given
    // description, when the id is absent or the view is not of the stated class. A layout change
    // that drops or retypes one of these views therefore fails at bind time rather than later.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.inspection_type, "field 'typeView'", TextView.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.inspection_category, "field 'categoryView'", TextView.class);
    target.decorationPhaseView = Utils.findRequiredViewAsType(source, R.id.decoration_phase, "field 'decorationPhaseView'", TextView.class);
    target.dpArrowMark = Utils.findRequiredViewAsType(source, R.id.dp_arrow_mark, "field 'dpArrowMark'", ImageView.class);
    target.decorationPhaseLayout = Utils.findRequiredViewAsType(source, R.id.decoration_phase_layout, "field 'decorationPhaseLayout'", LinearLayout.class);
    target.chargerView = Utils.findRequiredViewAsType(source, R.id.charger_view, "field 'chargerView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_dial_charger, "field 'dialChargerButton' and method 'dialCharger'");
    target.dialChargerButton = view;
    dialChargerButtonView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap calls dialCharger once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dialCharger();
      }
    });
    // Bound as a plain View with findRequiredView, so only the presence of the id is checked, not
    // its class.
    target.chargerLayout = Utils.findRequiredView(source, R.id.charger_layout, "field 'chargerLayout'");
    target.planTimeView = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'planTimeView'", TextView.class);
    target.intervalView = Utils.findRequiredViewAsType(source, R.id.interval, "field 'intervalView'", TextView.class);
    target.inspectManView = Utils.findRequiredViewAsType(source, R.id.inspect_man, "field 'inspectManView'", TextView.class);
    target.dialInspectManButton = Utils.findRequiredViewAsType(source, R.id.button_dial_inspect_man, "field 'dialInspectManButton'", LinearLayout.class);
    target.doneTimeView = Utils.findRequiredViewAsType(source, R.id.done_time, "field 'doneTimeView'", TextView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.inspection_result, "field 'resultView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkView'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RecyclerView.class);
    target.locatedPositionView = Utils.findRequiredViewAsType(source, R.id.located_position, "field 'locatedPositionView'", TextView.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
    target.operationStepView = Utils.findRequiredViewAsType(source, R.id.operation_step_view, "field 'operationStepView'", OperationStepView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.completeInspectionButton = Utils.findRequiredViewAsType(source, R.id.button_complete_inspection, "field 'completeInspectionButton'", CommonTwoButton.class);
    target.checkUsernameView = Utils.findRequiredViewAsType(source,R.id.tv_check_username, "field 'checkUsernameView'", TextView.class);
    target.checkTimeView = Utils.findRequiredViewAsType(source,R.id.tv_check_time, "field 'checkTimeView'", TextView.class);
    target.checkContentView = Utils.findRequiredViewAsType(source,R.id.tv_check_content, "field 'checkContentView'", TextView.class);
    target.checkResultView=Utils.findRequiredViewAsType(source, R.id.check_result, "field 'checkResultView'", AppCompatImageView.class);
    target.check_info_cl=Utils.findRequiredViewAsType(source,R.id.check_info_cl, "field 'check_info_cl'", ConstraintLayout.class);

  }

  @Override
  public void unbind() {
    InspectionDetailActivity target = this.target;
    // A second unbind call lands here and throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping the released layout's views reachable.
    target.typeView = null;
    target.categoryView = null;
    target.decorationPhaseView = null;
    target.dpArrowMark = null;
    target.decorationPhaseLayout = null;
    target.chargerView = null;
    target.dialChargerButton = null;
    target.chargerLayout = null;
    target.planTimeView = null;
    target.intervalView = null;
    target.inspectManView = null;
    target.dialInspectManButton = null;
    target.doneTimeView = null;
    target.resultView = null;
    target.remarkView = null;
    target.imageLayout = null;
    target.locatedPositionView = null;
    target.feedbackLayout = null;
    target.operationStepView = null;
    target.contentContainer = null;
    target.completeInspectionButton = null;
    target.checkUsernameView = null;
    target.checkTimeView = null;
    target.checkContentView = null;
    target.checkResultView = null;
    target.check_info_cl = null;

    // The listener captures the activity, so removing it keeps the button from holding the
    // activity reachable.
    dialChargerButtonView.setOnClickListener(null);
    dialChargerButtonView = null;

    // The parent runs last and releases the inherited views.
    super.unbind();
  }
}
