/*
 * Connects the fragment's annotated fields to the views with matching ids in its layout, and
 * routes clicks on the log container to onViewClicked. The constructor fills every field. unbind
 * clears them all, removes the click listener, and can run only once per binding.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.NormalTextItemLayout;
import com.belvabex.common.view.CommonTwoButton;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationDetailBaseInfoFragment_ViewBinding implements Unbinder {
    private DecorationDetailBaseInfoFragment target;

    /**
     * Keeps the log container so unbind can detach the click listener it set.
     */
    private View view2131297938;

    public DecorationDetailBaseInfoFragment_ViewBinding(final DecorationDetailBaseInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type. The quoted
        // description is used in that error message.
        target.ntAddress = Utils.findRequiredViewAsType(source, R.id.nt_address, "field 'ntAddress'", NormalTextItemLayout.class);
        target.ntStartDate = Utils.findRequiredViewAsType(source, R.id.nt_start_date, "field 'ntStartDate'", NormalTextItemLayout.class);
        target.ntEndDate = Utils.findRequiredViewAsType(source, R.id.nt_end_date, "field 'ntEndDate'", NormalTextItemLayout.class);
        target.ntMode = Utils.findRequiredViewAsType(source, R.id.nt_mode, "field 'ntMode'", NormalTextItemLayout.class);
        target.ntFee = Utils.findRequiredViewAsType(source, R.id.nt_fee, "field 'ntFee'", NormalTextItemLayout.class);
        target.ntDepositAmount = Utils.findRequiredViewAsType(source, R.id.nt_deposit_amount, "field 'ntDepositAmount'", NormalTextItemLayout.class);
        target.ntDepositRefund = Utils.findRequiredViewAsType(source, R.id.nt_deposit_refund, "field 'ntDepositRefund'", NormalTextItemLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
        target.ntRealStartDate = Utils.findRequiredViewAsType(source, R.id.nt_real_start_date, "field 'ntRealStartDate'", NormalTextItemLayout.class);
        target.ntRealEndDate = Utils.findRequiredViewAsType(source, R.id.nt_real_end_date, "field 'ntRealEndDate'", NormalTextItemLayout.class);
        target.ntStage = Utils.findRequiredViewAsType(source, R.id.nt_stage, "field 'ntStage'", NormalTextItemLayout.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        // One lookup serves both the field and the click handler. castView then checks that it is
        // a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_decoration_log, "field 'llDecorationLog' and method 'onViewClicked'");
        target.llDecorationLog = Utils.castView(view, R.id.ll_decoration_log, "field 'llDecorationLog'", LinearLayout.class);
        view2131297938 = view;
        // The debouncing listener drops repeated taps that arrive too close together, so a fast
        // double tap opens the log screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.vLineStart = Utils.findRequiredView(source, R.id.v_line_start, "field 'vLineStart'");
        target.vLineMiddle = Utils.findRequiredView(source, R.id.v_line_middle, "field 'vLineMiddle'");
        target.vLineEnd = Utils.findRequiredView(source, R.id.v_line_end, "field 'vLineEnd'");
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        DecorationDetailBaseInfoFragment target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so this binding no longer holds the
        // fragment.
        this.target = null;

        target.ntAddress = null;
        target.ntStartDate = null;
        target.ntEndDate = null;
        target.ntMode = null;
        target.ntFee = null;
        target.ntDepositAmount = null;
        target.ntDepositRefund = null;
        target.refreshLayout = null;
        target.ntRealStartDate = null;
        target.ntRealEndDate = null;
        target.ntStage = null;
        target.tvFeedback = null;
        target.llDecorationLog = null;
        target.vLineStart = null;
        target.vLineMiddle = null;
        target.vLineEnd = null;
        target.bottomBtn = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // view.
        view2131297938.setOnClickListener(null);
        view2131297938 = null;
    }
}
