/*
 * Finds every bound view of MaintDetailActivity under a root view and stores each one in its
 * matching field. It also sends taps on the maintainer and executor lines to the activity's
 * onClick. unbind clears those same fields and removes the two click listeners. The one-argument
 * constructor uses the window's decor view as the root, so it must run after setContentView. Any
 * missing id or wrong view type makes the constructor fail, and the description string in each
 * lookup names the field or method in that error.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.view.NewLineTextView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonBottomButton;

public class MaintDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and then used to reject a second call.
     */
    private MaintDetailActivity target;

    /**
     * These two views are kept here only so that unbind can remove their click listeners. The
     * activity fields pointing to the same views are nulled separately.
     */
    private View viewTvMainter;
    private View viewTvExcutor;

    public MaintDetailActivity_ViewBinding(MaintDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MaintDetailActivity_ViewBinding(final MaintDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ntMaintDate = Utils.findRequiredViewAsType(source, R.id.nt_maint_date, "field 'ntMaintDate'", NormalTextItemLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.imgTel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'imgTel'", ImageView.class);
        // This view is both a field and a click target. It is found once as a plain View and then
        // cast to NewLineTextView, so one lookup serves both roles.
        view = Utils.findRequiredView(source, R.id.tv_mainter, "field 'tvMainter' and method 'onClick'");
        target.tvMainter = Utils.castView(view, R.id.tv_mainter, "field 'tvMainter'", NewLineTextView.class);
        viewTvMainter = view;
        // Taps are debounced, so rapid repeats give a single call to onClick. That call reads the
        // loaded detail, so a tap before the first load has data to work from.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ntMaintCompany = Utils.findRequiredViewAsType(source, R.id.nt_maint_company, "field 'ntMaintCompany'", NormalTextItemLayout.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", CommonMenuItem.class);
        // Stored as a plain View because the field is declared as View; only its visibility is
        // changed.
        target.maintContentView = Utils.findRequiredView(source, R.id.ll_maint_content_view, "field 'maintContentView'");
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.imgTel2 = Utils.findRequiredViewAsType(source, R.id.img_tel2, "field 'imgTel2'", ImageView.class);
        // Found and cast the same way as the maintainer line, and routed to the same onClick,
        // which tells the two apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_excutor, "field 'tvExcutor' and method 'onClick'");
        target.tvExcutor = Utils.castView(view, R.id.tv_excutor, "field 'tvExcutor'", NewLineTextView.class);
        viewTvExcutor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ntStartTime = Utils.findRequiredViewAsType(source, R.id.nt_start_time, "field 'ntStartTime'", NormalTextItemLayout.class);
        target.ntFinishTime = Utils.findRequiredViewAsType(source, R.id.nt_finish_time, "field 'ntFinishTime'", NormalTextItemLayout.class);
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RecyclerView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", CommonMenuItem.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.operationStepView = Utils.findRequiredViewAsType(source, R.id.operation_step, "field 'operationStepView'", OperationStepView.class);
        target.mBtnEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'mBtnEvaluate'", CommonBottomButton.class);
        target.mEvaluateView = Utils.findRequiredViewAsType(source, R.id.cl_maint_evaluate, "field 'mEvaluateView'", ConstraintLayout.class);
        target.mEvaluateContentTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'mEvaluateContentTv'", TextView.class);
        target.mEvaluatePicRv = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mEvaluatePicRv'", RecyclerView.class);
        target.mQualityRating = Utils.findRequiredViewAsType(source, R.id.quality_rating_bar, "field 'mQualityRating'", SimpleRatingBar.class);
        target.mQualityScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_quality_score, "field 'mQualityScoreTv'", TextView.class);
        target.mSpeedRating = Utils.findRequiredViewAsType(source, R.id.speed_rating_bar, "field 'mSpeedRating'", SimpleRatingBar.class);
        target.mSpeedScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_speed_score, "field 'mSpeedScoreTv'", TextView.class);
        target.mScenePicView = Utils.findRequiredViewAsType(source, R.id.rv_scene_pic_list, "field 'mScenePicView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MaintDetailActivity target = this.target;
        // The local copy lets the fields be cleared after this.target is set to null, and makes
        // any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list must
        // also be added to the other.
        target.ntMaintDate = null;
        target.tv1 = null;
        target.imgTel = null;
        target.tvMainter = null;
        target.ntMaintCompany = null;
        target.addressView = null;
        target.maintContentView = null;
        target.tvContent = null;
        target.tv2 = null;
        target.imgTel2 = null;
        target.tvExcutor = null;
        target.ntStartTime = null;
        target.ntFinishTime = null;
        target.imageLayout = null;
        target.tvRemark = null;
        target.ll = null;
        target.operationStepView = null;
        target.mBtnEvaluate = null;
        target.mEvaluateView = null;
        target.mEvaluateContentTv = null;
        target.mEvaluatePicRv = null;
        target.mQualityRating = null;
        target.mQualityScoreTv = null;
        target.mSpeedRating = null;
        target.mSpeedScoreTv = null;
        target.mScenePicView = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners and, through them, the activity.
        viewTvMainter.setOnClickListener(null);
        viewTvMainter = null;
        viewTvExcutor.setOnClickListener(null);
        viewTvExcutor = null;
    }
}
