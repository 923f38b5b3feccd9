/*
 * Wires PanelFedBackActivity to its layout. bind finds each required view in the source by
 * resource id, casts it to the field's type and stores it on the target. It then attaches
 * debounced click listeners that forward both submit buttons to the target's onClick. unbind
 * clears the same fields so the activity no longer holds the views. bind must run after the
 * content view is set, because each lookup fails when its view is absent.
 */
package com.braberel.manager.ui.panel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.NumberEditText;

public class PanelFedBackActivity$$ViewBinder<T extends com.braberel.manager.ui.panel.PanelFedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup only labels the error ButterKnife raises when
   * the id is missing or the view has the wrong type. It does not change what gets bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_readout, "field 'rlReadout'");
    target.rlReadout = finder.<RelativeLayout>castView(view, R.id.rl_readout, "field 'rlReadout'");
    view = finder.findRequiredView(source, R.id.nt_period_readout, "field 'ntPeriodReadout'");
    target.ntPeriodReadout = finder.<NormalTextItemLayout>castView(view, R.id.nt_period_readout, "field 'ntPeriodReadout'");
    view = finder.findRequiredView(source, R.id.nt_rate, "field 'ntRate'");
    target.ntRate = finder.<NormalTextItemLayout>castView(view, R.id.nt_rate, "field 'ntRate'");
    view = finder.findRequiredView(source, R.id.nt_cur_expent, "field 'ntCurExpent'");
    target.ntCurExpent = finder.<NormalTextItemLayout>castView(view, R.id.nt_cur_expent, "field 'ntCurExpent'");
    view = finder.findRequiredView(source, R.id.nt_last_usage, "field 'lastUsageView'");
    target.lastUsageView = finder.<NormalTextItemLayout>castView(view, R.id.nt_last_usage, "field 'lastUsageView'");
    view = finder.findRequiredView(source, R.id.nt_last_reading_time, "field 'lastReadingTimeView'");
    target.lastReadingTimeView = finder.<NormalTextItemLayout>castView(view, R.id.nt_last_reading_time, "field 'lastReadingTimeView'");
    view = finder.findRequiredView(source, R.id.nt_exception_setting, "field 'exceptionSettingView'");
    target.exceptionSettingView = finder.<NormalTextItemLayout>castView(view, R.id.nt_exception_setting, "field 'exceptionSettingView'");
    view = finder.findRequiredView(source, R.id.et_panel_readout, "field 'etPanelReadout'");
    target.etPanelReadout = finder.<NumberEditText>castView(view, R.id.et_panel_readout, "field 'etPanelReadout'");
    view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
    target.svMain = finder.<ScrollView>castView(view, R.id.sv_main, "field 'svMain'");
    // commit_latter is stored as a field and also given a listener, so the activity can hide or
    // show it later. commit_now gets only a listener and is never kept.
    view = finder.findRequiredView(source, R.id.commit_latter, "field 'commitLaterButton' and method 'onClick'");
    target.commitLaterButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_now, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rlReadout = null;
    target.ntPeriodReadout = null;
    target.ntRate = null;
    target.ntCurExpent = null;
    target.lastUsageView = null;
    target.lastReadingTimeView = null;
    target.exceptionSettingView = null;
    target.etPanelReadout = null;
    target.svMain = null;
    target.commitLaterButton = null;
  }
}
