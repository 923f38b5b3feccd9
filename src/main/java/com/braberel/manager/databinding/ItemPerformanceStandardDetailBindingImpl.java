/*
 * Concrete binding for the standard detail item: it maps 24 view slots from the inflated layout
 * and copies seven strings from a PerformanceStandardInfoBean into seven TextViews whenever the
 * bean changes. setBean and invalidateAll record work as bits in mDirtyFlags under the object lock
 * and call requestRebind. executeBindings later takes and clears the bits and writes the text. Bit
 * 0x1 stands for a new bean and bit 0x2 for a full invalidation. The input fields, the picture
 * list and the other id-only views are mapped but never written.
 */
package com.braberel.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ItemPerformanceStandardDetailBindingImpl extends ItemPerformanceStandardDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expressions take slots 8 to 23. Slot 0 is the root and
        // slots 1 to 7 are the bound TextViews, so mapBindings is asked for 24 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_index, 8);
        sViewsWithIds.put(R.id.cl_standard_info, 9);
        sViewsWithIds.put(R.id.view_line_1, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.et_input_score, 12);
        sViewsWithIds.put(R.id.view_line_2, 13);
        sViewsWithIds.put(R.id.cl_price_info, 14);
        sViewsWithIds.put(R.id.guideline1, 15);
        sViewsWithIds.put(R.id.et_input_money, 16);
        sViewsWithIds.put(R.id.view_line_3, 17);
        sViewsWithIds.put(R.id.cl_add_pic, 18);
        sViewsWithIds.put(R.id.rv_pic_list, 19);
        sViewsWithIds.put(R.id.iv_add_pic, 20);
        sViewsWithIds.put(R.id.tv_add_hint, 21);
        sViewsWithIds.put(R.id.view_line_4, 22);
        sViewsWithIds.put(R.id.et_input_desc, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPerformanceStandardDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemPerformanceStandardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: for example clAddPic is
        // slot 18 and comes first, while tvStandardName is slot 1 but comes eighteenth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags that mapBindings used to locate the root and the seven bound
        // TextViews.
        this.mboundView0.setTag(null);
        this.tvMoneyHint.setTag(null);
        this.tvMoneyTip.setTag(null);
        this.tvScoreHint.setTag(null);
        this.tvScoreTip.setTag(null);
        this.tvStandardContent.setTag(null);
        this.tvStandardName.setTag(null);
        this.tvStandardType.setTag(null);
        // Attaches this binding to the root, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Forces an initial pass, so the seven TextViews are set even if setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, because that bit alone is enough for executeBindings to
                // refresh every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, for example between setBean and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 maps to a variable, the bean; a value of the wrong type there throws
        // ClassCastException, and other ids return false.
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost to a pass that is clearing
            // the flags on another thread.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks that id 1 changed before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding watches no observable fields; the parent was given a
        // local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together, so bits set during this pass survive for the
        // pass requested along with them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanOperationScoreTip = null;
        java.lang.String beanInspectStandard = null;
        java.lang.String beanOperationMoneyTip = null;
        java.lang.String beanOperationMoneyHint = null;
        java.lang.String beanOperationScoreHint = null;
        java.lang.String beanStandTypeString = null;
        java.lang.String beanWithholdStandard = null;
        com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean bean = mBean;

        // Both 0x1 and 0x2 pass the 0x3 mask: after only setBean the flags are 0x1, and 0x1 & 0x3
        // = 1 is nonzero, so the bean is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all seven locals stay null, and each bound TextView gets null
                // text.
                if (bean != null) {
                    // read bean.operationScoreTip
                    beanOperationScoreTip = bean.getOperationScoreTip();
                    // read bean.inspectStandard
                    beanInspectStandard = bean.getInspectStandard();
                    // read bean.operationMoneyTip
                    beanOperationMoneyTip = bean.getOperationMoneyTip();
                    // read bean.operationMoneyHint
                    beanOperationMoneyHint = bean.getOperationMoneyHint();
                    // read bean.operationScoreHint
                    beanOperationScoreHint = bean.getOperationScoreHint();
                    // read bean.standTypeString
                    beanStandTypeString = bean.getStandTypeString();
                    // read bean.withholdStandard
                    beanWithholdStandard = bean.getWithholdStandard();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The mapping does not follow matching names: withholdStandard fills
            // tvStandardContent, inspectStandard fills tvStandardName, and standTypeString fills
            // tvStandardType.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyHint, beanOperationMoneyHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyTip, beanOperationMoneyTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScoreHint, beanOperationScoreHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScoreTip, beanOperationScoreTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStandardContent, beanWithholdStandard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStandardName, beanInspectStandard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStandardType, beanStandTypeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
