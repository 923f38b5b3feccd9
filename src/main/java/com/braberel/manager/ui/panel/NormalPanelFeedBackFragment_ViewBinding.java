/*
 * Connects the fragment's view fields to views in an inflated layout and later clears them, in the
 * generated ButterKnife binding style. The constructor looks up each id inside source and assigns
 * the view to the matching field on the target. unbind drops the target reference and every field,
 * so the fragment no longer holds the views. unbind may be called only once for each binding.
 */
package com.braberel.manager.ui.panel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.CommonAddPicView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.NumberEditText;
import com.belvabex.common.view.CommonTwoButton;

public class NormalPanelFeedBackFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
     */
    private NormalPanelFeedBackFragment target;

    public NormalPanelFeedBackFragment_ViewBinding(NormalPanelFeedBackFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted field name is used in that error message.
        target.rlReadout = Utils.findRequiredViewAsType(source, R.id.rl_readout, "field 'rlReadout'", RelativeLayout.class);
        target.ntPeriodReadout = Utils.findRequiredViewAsType(source, R.id.nt_period_readout, "field 'ntPeriodReadout'", NormalTextItemLayout.class);
        target.ntRate = Utils.findRequiredViewAsType(source, R.id.nt_rate, "field 'ntRate'", NormalTextItemLayout.class);
        target.ntCurExpent = Utils.findRequiredViewAsType(source, R.id.nt_cur_expent, "field 'ntCurExpent'", NormalTextItemLayout.class);
        target.lastUsageView = Utils.findRequiredViewAsType(source, R.id.nt_last_usage, "field 'lastUsageView'", NormalTextItemLayout.class);
        target.lastReadingTimeView = Utils.findRequiredViewAsType(source, R.id.nt_last_reading_time, "field 'lastReadingTimeView'", NormalTextItemLayout.class);
        target.exceptionSettingView = Utils.findRequiredViewAsType(source, R.id.nt_exception_setting, "field 'exceptionSettingView'", NormalTextItemLayout.class);
        target.etPanelReadout = Utils.findRequiredViewAsType(source, R.id.et_panel_readout, "field 'etPanelReadout'", NumberEditText.class);
        target.infraredBtn = Utils.findRequiredViewAsType(source, R.id.infraredBtn, "field 'infraredBtn'", TextView.class);
        target.commitView = Utils.findRequiredViewAsType(source, R.id.commitView, "field 'commitView'", CommonTwoButton.class);
        // Kept as a plain View, so no type check is applied to it.
        target.panelPhotoLayout = Utils.findRequiredView(source, R.id.cl_panel_photo_layout, "field 'panelPhotoLayout'");
        target.addPicView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'addPicView'", CommonAddPicView.class);
        target.picShowView = Utils.findRequiredViewAsType(source, R.id.pic_show_view, "field 'picShowView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NormalPanelFeedBackFragment target = this.target;
        // A second unbind fails at once instead of quietly nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above fails on any later call.
        this.target = null;

        target.rlReadout = null;
        target.ntPeriodReadout = null;
        target.ntRate = null;
        target.ntCurExpent = null;
        target.lastUsageView = null;
        target.lastReadingTimeView = null;
        target.exceptionSettingView = null;
        target.etPanelReadout = null;
        target.infraredBtn = null;
        target.commitView = null;
        target.panelPhotoLayout = null;
        target.addPicView = null;
        target.picShowView = null;
    }
}
