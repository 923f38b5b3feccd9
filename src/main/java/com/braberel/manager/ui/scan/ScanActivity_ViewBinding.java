/*
 * Connects ScanActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view, casts it to the field's type and assigns it on the
 * target. Click targets are wrapped in debounced listeners that call the matching activity method.
 * The clicked views are also kept here so unbind can detach their listeners and null every bound
 * field, after which the binding cannot be used again.
 */
package com.braberel.manager.ui.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class ScanActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null target marks the binding as already cleared.
     */
    private ScanActivity target;
    /**
     * These views received click listeners and are held only so unbind can remove those listeners.
     */
    private View captureFinishBtnView;
    private View openLightBtnView;
    private View qrcodeOptionClickView;
    private View expressOptionClickView;
    private View manualInputView;

    public ScanActivity_ViewBinding(ScanActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // absent, so every view looked up here must exist in the layout.
        view = Utils.findRequiredView(source, R.id.capture_finish_btn, "field 'captureFinishBtn' and method 'finishReturn'");
        target.captureFinishBtn = Utils.castView(view, R.id.capture_finish_btn, "field 'captureFinishBtn'", LinearLayout.class);
        captureFinishBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap triggers
        // finishReturn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishReturn();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_light_btn, "field 'openLightBtn' and method 'setLight'");
        target.openLightBtn = Utils.castView(view, R.id.open_light_btn, "field 'openLightBtn'", LinearLayout.class);
        openLightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLight();
            }
        });
        // Views with no click handler are looked up and cast in a single step.
        target.topMask = Utils.findRequiredViewAsType(source, R.id.top_mask, "field 'topMask'", RelativeLayout.class);
        target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
        target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
        target.captureScanLineVertical = Utils.findRequiredViewAsType(source, R.id.capture_scan_line_vertical, "field 'captureScanLineVertical'", ImageView.class);
        target.llExp = Utils.findRequiredViewAsType(source, R.id.ll_exp, "field 'llExp'", RelativeLayout.class);
        target.tvCodeDes = Utils.findRequiredViewAsType(source, R.id.tv_code_des, "field 'tvCodeDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_qrcode_option, "field 'qrcodeOptionView' and method 'selectQRCode'");
        target.qrcodeOptionView = Utils.castView(view, R.id.tv_qrcode_option, "field 'qrcodeOptionView'", TextView.class);
        qrcodeOptionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectQRCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_express_option, "field 'expressOptionView' and method 'selectExpress'");
        target.expressOptionView = Utils.castView(view, R.id.tv_express_option, "field 'expressOptionView'", TextView.class);
        expressOptionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectExpress();
            }
        });
        target.toolReturn = Utils.findRequiredViewAsType(source, R.id.tool_return, "field 'toolReturn'", ImageView.class);
        target.openLightIcon = Utils.findRequiredViewAsType(source, R.id.open_light_icon, "field 'openLightIcon'", ImageView.class);
        // tv_manual_input has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_manual_input, "method 'selectManualInput'");
        manualInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectManualInput();
            }
        });
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields drops the activity's references to the views.
        target.captureFinishBtn = null;
        target.openLightBtn = null;
        target.topMask = null;
        target.captureScanLine = null;
        target.llQrCode = null;
        target.captureScanLineVertical = null;
        target.llExp = null;
        target.tvCodeDes = null;
        target.qrcodeOptionView = null;
        target.expressOptionView = null;
        target.toolReturn = null;
        target.openLightIcon = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // point back to the activity through the anonymous listener classes.
        captureFinishBtnView.setOnClickListener(null);
        captureFinishBtnView = null;
        openLightBtnView.setOnClickListener(null);
        openLightBtnView = null;
        qrcodeOptionClickView.setOnClickListener(null);
        qrcodeOptionClickView = null;
        expressOptionClickView.setOnClickListener(null);
        expressOptionClickView = null;
        manualInputView.setOnClickListener(null);
        manualInputView = null;
    }
}
