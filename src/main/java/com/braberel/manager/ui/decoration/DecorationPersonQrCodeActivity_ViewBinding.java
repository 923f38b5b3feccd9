/*
 * Connects DecorationPersonQrCodeActivity's view fields to views found by id under a root view,
 * and routes clicks on the share, save-picture, valid-change and active text views to the
 * activity's matching handler methods. The constructor fills the activity's fields after the
 * parent binding has run, and keeps the four clickable views so their listeners can be detached
 * later. unbind() may run only once: it nulls the activity's fields, removes the click listeners,
 * then hands off to the parent binding.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

import uama.share.ShareView;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationPersonQrCodeActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    /**
     * Held only until unbind(); a null value marks the bindings as already cleared.
     */
    private DecorationPersonQrCodeActivity target;

    /**
     * Kept apart from the typed fields so unbind() can still remove their click listeners after
     * the activity's own references are nulled.
     */
    private View tvShareView;
    private View tvSavePictureView;
    private View tvValidChangeView;
    private View tvActiveView;

    /**
     * Uses the window's decor view as the search root, so every id below must be present in the
     * activity's current content.
     */
    public DecorationPersonQrCodeActivity_ViewBinding(DecorationPersonQrCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DecorationPersonQrCodeActivity_ViewBinding(final DecorationPersonQrCodeActivity target, View source) {
        // The parent binding runs first, binding what the base title/load activity declares before
        // this class's fields.
        super(target, source);

        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is missing or the view
        // is of another type, so the layout and the activity's fields must stay in step.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
        target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvGeneratedDate = Utils.findRequiredViewAsType(source, R.id.tv_generated_date, "field 'tvGeneratedDate'", TextView.class);
        target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
        // Looked up as a plain View first, so one object can be cast into the field and also
        // receive the listener; the description names the handler for error messages.
        View view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onTvShareClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        // The debouncing listener lets rapid repeat taps reach the handler once, so the action is
        // not started twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvShareClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_picture, "field 'tvSavePicture' and method 'onTvSavePictureClicked'");
        target.tvSavePicture = Utils.castView(view, R.id.tv_save_picture, "field 'tvSavePicture'", TextView.class);
        tvSavePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSavePictureClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_valid_change, "field 'tvValidChange' and method 'onTvValidChangeClicked'");
        target.tvValidChange = Utils.castView(view, R.id.tv_valid_change, "field 'tvValidChange'", TextView.class);
        tvValidChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvValidChangeClicked();
            }
        });
        // llButtons is bound without a listener; only the four text views tvShare, tvSavePicture,
        // tvValidChange and tvActive get click handlers.
        target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_active, "field 'tvActive' and method 'onTvActiveClicked'");
        target.tvActive = Utils.castView(view, R.id.tv_active, "field 'tvActive'", TextView.class);
        tvActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvActiveClicked();
            }
        });
        target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
        target.vShare = Utils.findRequiredViewAsType(source, R.id.v_share, "field 'vShare'", ShareView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    }

    @Override
    public void unbind() {
        DecorationPersonQrCodeActivity target = this.target;
        // A second unbind() hits this check and throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the work below, so the binding already counts as unbound.
        this.target = null;

        target.tvName = null;
        target.tvQrCode = null;
        target.imgQrCode = null;
        target.tvState = null;
        target.tvGeneratedDate = null;
        target.tvValidDate = null;
        target.tvShare = null;
        target.tvSavePicture = null;
        target.tvValidChange = null;
        target.llButtons = null;
        target.tvActive = null;
        target.llQrCode = null;
        target.refreshLayout = null;
        target.vShare = null;
        target.tv3 = null;

        // Detaching the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvSavePictureView.setOnClickListener(null);
        tvSavePictureView = null;
        tvValidChangeView.setOnClickListener(null);
        tvValidChangeView = null;
        tvActiveView.setOnClickListener(null);
        tvActiveView = null;

        // Parent cleanup runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
