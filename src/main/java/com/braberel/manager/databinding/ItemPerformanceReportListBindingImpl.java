/*
 * Concrete binding for the report list item: it finds the layout's views once, then copies seven
 * strings from a PerformanceReportBean into seven TextViews whenever the bean changes. setBean and
 * invalidateAll set bits in mDirtyFlags under the object lock and call requestRebind. The library
 * later runs executeBindings, which takes and clears the bits and refreshes the text. Bit 0x1
 * stands for a new bean and bit 0x2 for a full invalidation, and either one triggers the same
 * refresh.
 */
package com.braberel.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ItemPerformanceReportListBindingImpl extends ItemPerformanceReportListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression get slots 8 to 12. Slot 0 is the root
        // and slots 1 to 7 are the seven bound TextViews, so mapBindings fills a 13-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_supplier_name_hint, 8);
        sViewsWithIds.put(R.id.tv_period_hint, 9);
        sViewsWithIds.put(R.id.tv_report_time_hint, 10);
        sViewsWithIds.put(R.id.tv_community_name_hint, 11);
        sViewsWithIds.put(R.id.tv_score_hint, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPerformanceReportListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPerformanceReportListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: tvTaskName is slot 1 and tvCommunityName is
        // slot 6, so each cast must stay matched to the parent constructor's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags that mapBindings used to find the bound views.
        this.mboundView0.setTag(null);
        this.tvCommunityName.setTag(null);
        this.tvPeriod.setTag(null);
        this.tvReportTime.setTag(null);
        this.tvScore.setTag(null);
        this.tvStatus.setTag(null);
        this.tvSupplierName.setTag(null);
        this.tvTaskName.setTag(null);
        // Stores this binding on the root so that a later bind on the same view returns it instead
        // of mapping again.
        setRootTag(root);
        // Forces a first pass so every bound TextView is set even before a bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because the full-invalidation bit alone already
                // makes executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.performance.bean.PerformanceReportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.braberel.manager.ui.performance.bean.PerformanceReportBean Bean) {
        this.mBean = Bean;
        // The bit is set under the lock, so a pass running on another thread either sees it or
        // leaves it for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setBean during this pass leaves
        // a fresh bit along with its own rebind request.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTaskPeriod = null;
        java.lang.String beanStatusString = null;
        java.lang.String beanIntime = null;
        java.lang.String beanSupplierNameString = null;
        java.lang.String beanPlanName = null;
        java.lang.String beanCommunityName = null;
        java.lang.String beanFinalScore = null;
        com.braberel.manager.ui.performance.bean.PerformanceReportBean bean = mBean;

        // The 0x3 mask covers both bits: after setBean the flags are 0x1 and 0x1 & 0x3 = 1, and
        // after invalidateAll they are 0x2 and 0x2 & 0x3 = 2, so either path reads the bean.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the seven locals stay null, and the views below are given null
                // text.
                if (bean != null) {
                    // read bean.taskPeriod
                    beanTaskPeriod = bean.getTaskPeriod();
                    // read bean.statusString
                    beanStatusString = bean.getStatusString();
                    // read bean.intime
                    beanIntime = bean.getIntime();
                    // read bean.supplierNameString
                    beanSupplierNameString = bean.getSupplierNameString();
                    // read bean.planName
                    beanPlanName = bean.getPlanName();
                    // read bean.communityName
                    beanCommunityName = bean.getCommunityName();
                    // read bean.finalScore
                    beanFinalScore = bean.getFinalScore();
                }
        }
        // Each string goes to the view matching its getter: planName to tvTaskName, intime to
        // tvReportTime and finalScore to tvScore.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommunityName, beanCommunityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriod, beanTaskPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportTime, beanIntime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, beanFinalScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, beanStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupplierName, beanSupplierNameString);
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
