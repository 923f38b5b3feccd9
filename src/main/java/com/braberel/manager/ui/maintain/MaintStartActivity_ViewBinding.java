/*
 * Binds the maintenance-start activity's views and click handlers to its fields, and clears them
 * again. The constructor looks up each view by resource id in the source view hierarchy and stores
 * it in the matching activity field. Three of those views also get a click listener that forwards
 * to the activity's single onClick method, so that method must tell them apart by the view it
 * receives. unbind may run only once: it nulls every field it filled and detaches the three
 * listeners it attached.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.MaintSceneView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonTwoButton;

public class MaintStartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to detect a second call.
   */
  private MaintStartActivity target;

  /**
   * The three click views are kept here so unbind can remove exactly the listeners this class
   * attached.
   */
  private View principalClickView;

  private View tvMaintNameClickView;

  private View foldOperationClickView;

  public MaintStartActivity_ViewBinding(MaintStartActivity target) {
    // Uses the activity's decor view as the lookup root, so the content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MaintStartActivity_ViewBinding(final MaintStartActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.ntMaintDate = Utils.findRequiredViewAsType(source, R.id.nt_maint_date, "field 'ntMaintDate'", NormalTextItemLayout.class);
    // The view is fetched once and used both as the field value and as the click source, so both
    // refer to the same widget.
    view = Utils.findRequiredView(source, R.id.tv_maint_principal, "field 'maintPrincipalName' and method 'onClick'");
    target.maintPrincipalName = Utils.castView(view, R.id.tv_maint_principal, "field 'maintPrincipalName'", TextView.class);
    principalClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while a previous click is still
    // being handled, which avoids double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maint_name, "field 'tvMaintName' and method 'onClick'");
    target.tvMaintName = Utils.castView(view, R.id.tv_maint_name, "field 'tvMaintName'", TextView.class);
    tvMaintNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ntCompany = Utils.findRequiredViewAsType(source, R.id.nt_company, "field 'ntCompany'", NormalTextItemLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", CommonMenuItem.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.llContentCheck = Utils.findRequiredViewAsType(source, R.id.ll_content_check, "field 'llContentCheck'", LinearLayout.class);
    target.etContentAdd = Utils.findRequiredViewAsType(source, R.id.et_content_add, "field 'etContentAdd'", EditText.class);
    target.maintDo = Utils.findRequiredViewAsType(source, R.id.maint_do, "field 'maintDo'", CommonTwoButton.class);
    view = Utils.findRequiredView(source, R.id.tv_fold_operation, "field 'foldOperationView' and method 'onClick'");
    target.foldOperationView = Utils.castView(view, R.id.tv_fold_operation, "field 'foldOperationView'", TextView.class);
    foldOperationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.maintContentView = Utils.findRequiredView(source, R.id.ll_maint_content_view, "field 'maintContentView'");
    target.operationStepView = Utils.findRequiredViewAsType(source, R.id.operation_step, "field 'operationStepView'", OperationStepView.class);
    target.maintSceneView = Utils.findRequiredViewAsType(source, R.id.maint_scene, "field 'maintSceneView'", MaintSceneView.class);
  }

  @Override
  public void unbind() {
    MaintStartActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntMaintDate = null;
    target.maintPrincipalName = null;
    target.tvMaintName = null;
    target.ntCompany = null;
    target.addressView = null;
    target.tvContentTitle = null;
    target.llContentCheck = null;
    target.etContentAdd = null;
    target.maintDo = null;
    target.foldOperationView = null;
    target.maintContentView = null;
    target.operationStepView = null;
    target.maintSceneView = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and the
    // views could otherwise keep it reachable.
    principalClickView.setOnClickListener(null);
    principalClickView = null;
    tvMaintNameClickView.setOnClickListener(null);
    tvMaintNameClickView = null;
    foldOperationClickView.setOnClickListener(null);
    foldOperationClickView = null;
  }
}
