/*
 * Binds the detail screen's views to fields of a PanelDetailActivity and clears them again. The
 * constructor looks up each layout id in a root view and writes the result into the matching
 * activity field. unbind() nulls the same fields and can run only once per binding object.
 */
package com.braberel.manager.ui.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.PanelReadValueView;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonBottomButton;

public class PanelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind() sets it to null, and that null is how a
   * second unbind() is detected.
   */
  private PanelDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run or
   * the required lookups below fail.
   */
  public PanelDetailActivity_ViewBinding(PanelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field when the id is not in the
   * source tree. The AsType variants also fail when the view is not of the given class, so one
   * missing or mistyped view in the layout stops the whole binding.
   */
  public PanelDetailActivity_ViewBinding(PanelDetailActivity target, View source) {
    this.target = target;

    // These two containers and panelPhotoView are bound as plain View with no cast, so any view
    // type under these ids is accepted.
    target.clNormalLayout = Utils.findRequiredView(source, R.id.cl_normal_layout, "field 'clNormalLayout'");
    target.clSpecialLayout = Utils.findRequiredView(source, R.id.cl_special_layout, "field 'clSpecialLayout'");
    target.currentPanelReadView = Utils.findRequiredViewAsType(source, R.id.current_panel_read_value, "field 'currentPanelReadView'", PanelReadValueView.class);
    target.lastPanelReadView = Utils.findRequiredViewAsType(source, R.id.last_panel_read_value, "field 'lastPanelReadView'", PanelReadValueView.class);
    target.currentPanelRealView = Utils.findRequiredViewAsType(source, R.id.current_panel_real_value, "field 'currentPanelRealView'", PanelReadValueView.class);
    target.lastPanelRealView = Utils.findRequiredViewAsType(source, R.id.last_panel_real_value, "field 'lastPanelRealView'", PanelReadValueView.class);
    target.ntCurReadout = Utils.findRequiredViewAsType(source, R.id.nt_cur_readout, "field 'ntCurReadout'", CommonMenuItem.class);
    target.ntExpReadout = Utils.findRequiredViewAsType(source, R.id.nt_exp_readout, "field 'ntExpReadout'", CommonMenuItem.class);
    target.ntCurExpent = Utils.findRequiredViewAsType(source, R.id.nt_cur_expent, "field 'ntCurExpent'", CommonMenuItem.class);
    target.lastUsageView = Utils.findRequiredViewAsType(source, R.id.nt_last_usage, "field 'lastUsageView'", CommonMenuItem.class);
    target.ntPanelPerson = Utils.findRequiredViewAsType(source, R.id.nt_panel_person, "field 'ntPanelPerson'", CommonMenuItem.class);
    target.ntExecuteDate = Utils.findRequiredViewAsType(source, R.id.nt_execute_date, "field 'ntExecuteDate'", CommonMenuItem.class);
    target.ntName = Utils.findRequiredViewAsType(source, R.id.nt_name, "field 'ntName'", CommonMenuItem.class);
    target.ntPanelSerialnum = Utils.findRequiredViewAsType(source, R.id.nt_panel_serialnum, "field 'ntPanelSerialnum'", CommonMenuItem.class);
    target.ntRate = Utils.findRequiredViewAsType(source, R.id.nt_rate, "field 'ntRate'", CommonMenuItem.class);
    target.ntDeviceStatus = Utils.findRequiredViewAsType(source, R.id.nt_device_status, "field 'ntDeviceStatus'", CommonMenuItem.class);
    target.ntPlaneDate = Utils.findRequiredViewAsType(source, R.id.nt_plane_date, "field 'ntPlaneDate'", CommonMenuItem.class);
    target.exceptionSettingView = Utils.findRequiredViewAsType(source, R.id.nt_exception_setting, "field 'exceptionSettingView'", CommonMenuItem.class);
    target.changeReadingButton = Utils.findRequiredViewAsType(source, R.id.button_change_reading, "field 'changeReadingButton'", CommonBottomButton.class);
    // Unlike photoListView below, the photo container is untyped, so the field only needs View
    // methods such as visibility changes.
    target.panelPhotoView = Utils.findRequiredView(source, R.id.cl_panel_photo_layout, "field 'panelPhotoView'");
    target.photoListView = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'photoListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PanelDetailActivity target = this.target;
    // Checks and clears target before touching any field, so a repeated unbind() fails at once
    // instead of nulling an already unbound activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity keeps no
    // references to views after unbinding.
    target.clNormalLayout = null;
    target.clSpecialLayout = null;
    target.currentPanelReadView = null;
    target.lastPanelReadView = null;
    target.currentPanelRealView = null;
    target.lastPanelRealView = null;
    target.ntCurReadout = null;
    target.ntExpReadout = null;
    target.ntCurExpent = null;
    target.lastUsageView = null;
    target.ntPanelPerson = null;
    target.ntExecuteDate = null;
    target.ntName = null;
    target.ntPanelSerialnum = null;
    target.ntRate = null;
    target.ntDeviceStatus = null;
    target.ntPlaneDate = null;
    target.exceptionSettingView = null;
    target.changeReadingButton = null;
    target.panelPhotoView = null;
    target.photoListView = null;
  }
}
