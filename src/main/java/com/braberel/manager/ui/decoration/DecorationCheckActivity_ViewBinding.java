/*
 * Binds the activity's annotated view fields to views found by id in the given source, and
 * connects a debounced click on the state row to changeState. unbind clears those fields and the
 * click listener, then lets the base binding clear its own; it can run only once per binding.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.HouseMatingView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.OperationStepView;
import com.belvabex.common.view.CommonBottomButton;

public class DecorationCheckActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private DecorationCheckActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View viewNtState;

  public DecorationCheckActivity_ViewBinding(DecorationCheckActivity target) {
    // The activity-only form searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DecorationCheckActivity_ViewBinding(final DecorationCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw with a message naming the field, so
    // the layout ids and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.nt_state, "field 'ntState' and method 'changeState'");
    target.ntState = Utils.castView(view, R.id.nt_state, "field 'ntState'", NormalTextItemLayout.class);
    viewNtState = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables, so rapid taps open the
    // stage picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeState();
      }
    });
    target.ntRealDate = Utils.findRequiredViewAsType(source, R.id.nt_real_date, "field 'ntRealDate'", NormalTextItemLayout.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.llPointDetail = Utils.findRequiredViewAsType(source, R.id.ll_point_detail, "field 'llPointDetail'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", CommonBottomButton.class);
    target.operationStepView = Utils.findRequiredViewAsType(source, R.id.operation_step, "field 'operationStepView'", OperationStepView.class);
    target.matingView = Utils.findRequiredViewAsType(source, R.id.mating_view, "field 'matingView'", HouseMatingView.class);
  }

  @Override
  public void unbind() {
    DecorationCheckActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntState = null;
    target.ntRealDate = null;
    target.llPoint = null;
    target.llPointDetail = null;
    target.tvCommit = null;
    target.operationStepView = null;
    target.matingView = null;

    viewNtState.setOnClickListener(null);
    viewNtState = null;

    super.unbind();
  }
}
