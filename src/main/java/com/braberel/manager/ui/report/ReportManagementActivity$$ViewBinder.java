/*
 * Connects the report-management screen's views to its activity. bind looks up each required view
 * in the source by id. It stores four of them, cast to their declared types, in the activity's
 * fields, and attaches debouncing click listeners to six others that forward to the activity's
 * handler methods. unbind clears only the four field references; the click listeners stay on their
 * views. The description string given with each lookup names the field or method that needs that
 * view, so a missing id can be reported.
 */
package com.braberel.manager.ui.report;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;

public class ReportManagementActivity$$ViewBinder<T extends com.braberel.manager.ui.report.ReportManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each pair of calls either finds and casts one
    // view into a field, or finds one view and attaches its click forwarder.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.drop_down_arrow, "field 'dropDownArrowView'");
    target.dropDownArrowView = finder.castView(view, R.id.drop_down_arrow, "field 'dropDownArrowView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.button_back, "method 'back'");
    // DebouncingOnClickListener runs doClick for the first tap and ignores taps that follow too
    // closely, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.button_select_type, "method 'showTypePopupWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTypePopupWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.button_add_new_report, "method 'addNewReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewReport();
      }
    });
    view = finder.findRequiredView(source, R.id.search_view, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.button_filter, "method 'showFilterDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilterDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.button_sort, "method 'showSortDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSortDialog();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields stops the activity from keeping view references after unbinding, and
    // it is why ReportManagementActivity's request callbacks null-check refreshLayout.
    target.titleView = null;
    target.dropDownArrowView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
