/*
 * Copies seven text fields of a SuperviseReportBean into seven TextViews: task name, community
 * name, release time, rectify count string, rectify progress, final score and plan level. The
 * constructor collects the layout's views into a 15-slot array with mapBindings, gives them to the
 * base class by slot and invalidates. setBean or setVariable sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, reads every getter at
 * once and writes all seven views. The two ImageViews, the hint TextViews and the two plain Views
 * are never written here.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ItemSuperviseHistoryReportBindingImpl extends ItemSuperviseHistoryReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 8 to 14. Slots 1 to 7 hold the seven TextViews that receive
        // bean data, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_indicator, 8);
        sViewsWithIds.put(R.id.tv_community_name_hint, 9);
        sViewsWithIds.put(R.id.tv_rectify_order_hint, 10);
        sViewsWithIds.put(R.id.iv_report_score, 11);
        sViewsWithIds.put(R.id.view_line, 12);
        sViewsWithIds.put(R.id.tv_plan_classify_hint, 13);
        sViewsWithIds.put(R.id.ic_check, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSuperviseHistoryReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemSuperviseHistoryReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameter order. For example, icCheck
        // comes from slot 14 and tvTaskName from slot 1; a wrong slot makes the cast fail or wires
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read on the root and the seven data views.
        this.mboundView0.setTag(null);
        this.tvCommunityName.setTag(null);
        this.tvPlanClassify.setTag(null);
        this.tvRectifyOrderNumber.setTag(null);
        this.tvRectifyResult.setTag(null);
        this.tvReportScore.setTag(null);
        this.tvReportTime.setTag(null);
        this.tvTaskName.setTag(null);
        setRootTag(root);
        // Schedules a first pass so that all seven texts are set even before any bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with just the 0x2 bit, which still lies
                // inside the 0x3 mask executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is set, meaning the views do not yet reflect the latest state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "bean" variable
        if (1 == variableId) {
            // A variable of another type fails this cast with a ClassCastException instead of
            // returning false.
            setBean((com.braberel.manager.ui.supervise.bean.SuperviseReportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.braberel.manager.ui.supervise.bean.SuperviseReportBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORing preserves a pending 0x2. Starting from 0x2, setBean gives 0x3, and one later
            // pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Informs OnPropertyChangedCallbacks on this binding; the view update itself waits for
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor passed 0 local fields and no observable is being
        // watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing together means a concurrent setBean sets a new bit and
            // triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanRectifyCountString = null;
        java.lang.String beanReleaseTime = null;
        java.lang.String beanRectifyProgress = null;
        java.lang.String beanPlanLevel = null;
        // Reads mBean once, so all seven values come from the same bean even if setBean runs
        // during this pass.
        com.braberel.manager.ui.supervise.bean.SuperviseReportBean bean = mBean;
        java.lang.String beanPlanName = null;
        java.lang.String beanCommunityName = null;
        java.lang.String beanFinalScore = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every local stays null, so all seven TextViews are cleared
                // instead of keeping old text.
                if (bean != null) {
                    // read bean.rectifyCountString
                    beanRectifyCountString = bean.getRectifyCountString();
                    // read bean.releaseTime
                    beanReleaseTime = bean.getReleaseTime();
                    // read bean.rectifyProgress
                    beanRectifyProgress = bean.getRectifyProgress();
                    // read bean.planLevel
                    beanPlanLevel = bean.getPlanLevel();
                    // read bean.planName
                    beanPlanName = bean.getPlanName();
                    // read bean.communityName
                    beanCommunityName = bean.getCommunityName();
                    // read bean.finalScore
                    beanFinalScore = bean.getFinalScore();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every one of the seven views is written whenever either bit is set; no single field
            // is updated on its own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommunityName, beanCommunityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanClassify, beanPlanLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRectifyOrderNumber, beanRectifyCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRectifyResult, beanRectifyProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportScore, beanFinalScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportTime, beanReleaseTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskName, beanPlanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
