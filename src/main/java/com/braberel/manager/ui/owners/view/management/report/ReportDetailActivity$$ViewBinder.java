/*
 * Binds the report-detail activity's views and click handlers after the base title/loading binder
 * has bound its own views. Each required view is found in the source by id and cast into its field
 * on the activity, and some views also get a debounced click listener that calls a handler method
 * on the activity. Some buttons only get a listener and have no field. Unbinding first lets the
 * base binder clear its views, then sets every field bound here to null.
 */
package com.braberel.manager.ui.owners.view.management.report;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder;
import com.braberel.manager.widget.StatusBadge;

/**
 * The type parameter lets the base binder and this one share one target activity. Each level of
 * the class hierarchy binds only the fields it declares.
 */
public class ReportDetailActivity$$ViewBinder<T extends ReportDetailActivity> extends BaseTitleLoadViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base views are bound first, so this binder relies on the base binder for everything it
    // does not list itself.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks this id, and the description string is used in
    // that error message. castView fails if the view is not assignable to the field's type.
    view = finder.findRequiredView(source, R.id.action_status, "field 'actionStatusView'");
    target.actionStatusView = finder.castView(view, R.id.action_status, "field 'actionStatusView'");
    view = finder.findRequiredView(source, R.id.corrected_address, "field 'correctedAddressView'");
    target.correctedAddressView = finder.castView(view, R.id.corrected_address, "field 'correctedAddressView'");
    view = finder.findRequiredView(source, R.id.operation_time, "field 'operationTimeView'");
    target.operationTimeView = finder.castView(view, R.id.operation_time, "field 'operationTimeView'");
    view = finder.findRequiredView(source, R.id.operator, "field 'operatorView'");
    target.operatorView = finder.castView(view, R.id.operator, "field 'operatorView'");
    view = finder.findRequiredView(source, R.id.action_info_layout, "field 'actionInfoLayout'");
    target.actionInfoLayout = finder.castView(view, R.id.action_info_layout, "field 'actionInfoLayout'");
    view = finder.findRequiredView(source, R.id.status_badge, "field 'statusBadge'");
    target.statusBadge = finder.castView(view, R.id.status_badge, "field 'statusBadge'");
    // The description names both the field and the click method, because one view serves both. Any
    // error message then points to both bindings.
    view = finder.findRequiredView(source, R.id.the_reported_name, "field 'theReportedNameView' and method 'contactTheReported'");
    target.theReportedNameView = finder.castView(view, R.id.the_reported_name, "field 'theReportedNameView'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // released. A fast double tap therefore starts at most one call or operation screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactTheReported();
      }
    });
    view = finder.findRequiredView(source, R.id.the_reported_address, "field 'theReportedAddressView'");
    target.theReportedAddressView = finder.castView(view, R.id.the_reported_address, "field 'theReportedAddressView'");
    view = finder.findRequiredView(source, R.id.report_reason, "field 'reportReasonView'");
    target.reportReasonView = finder.castView(view, R.id.report_reason, "field 'reportReasonView'");
    view = finder.findRequiredView(source, R.id.intime, "field 'intimeView'");
    target.intimeView = finder.castView(view, R.id.intime, "field 'intimeView'");
    view = finder.findRequiredView(source, R.id.reporter_name_identity, "field 'reporterNameView'");
    target.reporterNameView = finder.castView(view, R.id.reporter_name_identity, "field 'reporterNameView'");
    // This id is read from R.id while the others come from R.id. The layout must use the
    // matching one for each view.
    view = finder.findRequiredView(source, R.id.srl_swipe_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.srl_swipe_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.buttons_layout, "field 'buttonsLayout'");
    target.buttonsLayout = finder.castView(view, R.id.buttons_layout, "field 'buttonsLayout'");
    // The error view is a click target as well as a field, so tapping it calls reload on the
    // activity.
    view = finder.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'reload'");
    target.errorView = finder.castView(view, R.id.error_view, "field 'errorView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reload();
      }
    });
    // These operation buttons are only needed for their clicks, so they are looked up and given a
    // listener but not stored on the activity.
    view = finder.findRequiredView(source, R.id.button_contact_reporter, "method 'contactReporter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactReporter();
      }
    });
    view = finder.findRequiredView(source, R.id.button_correct, "method 'correctTheReportedAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.correctTheReportedAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.button_remove, "method 'removeTheReported'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.removeTheReported();
      }
    });
    view = finder.findRequiredView(source, R.id.button_ignore, "method 'ignoreReportInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ignoreReportInformation();
      }
    });
  }

  /**
   * Only the fields are cleared here. The listeners set in bind stay on their views and still hold
   * the captured target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.actionStatusView = null;
    target.correctedAddressView = null;
    target.operationTimeView = null;
    target.operatorView = null;
    target.actionInfoLayout = null;
    target.statusBadge = null;
    target.theReportedNameView = null;
    target.theReportedAddressView = null;
    target.reportReasonView = null;
    target.intimeView = null;
    target.reporterNameView = null;
    target.refreshLayout = null;
    target.buttonsLayout = null;
    target.errorView = null;
  }
}
