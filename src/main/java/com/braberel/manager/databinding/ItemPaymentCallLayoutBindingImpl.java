/*
 * Binds a PaymentCallManagerBean to a fifteen-view ConstraintLayout row by copying seven of the
 * bean's string getters into seven text views. setBean or setVariable stores the bean, raises a
 * bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes a
 * snapshot of those bits, clears them and writes all seven texts in one pass. The bits start all
 * set, so the first pass runs even before any bean arrives.
 */
package com.braberel.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPaymentCallLayoutBindingImpl extends ItemPaymentCallLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 14 of the bindings array hold views that have an id but no binding
        // expression. mapBindings finds the views in slots 0 to 7 through their tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braberel.manager.R.id.tv_time_hint, 8);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_notice_type_hint, 9);
        sViewsWithIds.put(com.braberel.manager.R.id.guideline, 10);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_bill_scope_hint, 11);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_send_frequency_hint, 12);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_total_task_hint, 13);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_complete_task_hint, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemPaymentCallLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, one slot for each index from 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemPaymentCallLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, so each index must match
        // its field. Index 10 is the only Guideline, and two swapped TextView indexes would bind
        // the wrong views with no error. The 0 means the binding observes no fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each lookup tag is cleared once its view is mapped, and setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.tvBillScope.setTag(null);
        this.tvCompleteTask.setTag(null);
        this.tvNoticeType.setTag(null);
        this.tvSendFrequency.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTotalTask.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which writes null into all seven texts if no bean has been set
        // by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing loses nothing, because executeBindings treats the
                // bean bit 0x1 and this invalidate-all bit 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value that stays
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the bean variable id, the same id setBean reports to notifyPropertyChanged. Any
        // other id returns false. A non-null value of another type fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.livingpayment.bean.PaymentCallManagerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.braberel.manager.ui.livingpayment.bean.PaymentCallManagerBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is scheduled. A null bean is accepted and
        // blanks every text on the next pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so a field change never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen in one locked step, so a setBean that arrives during this
            // pass leaves fresh bits and its own rebind request instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bBeanMethods = null;
        com.braberel.manager.ui.livingpayment.bean.PaymentCallManagerBean bean = mBean;
        java.lang.String bBeanSendCountString = null;
        java.lang.String beanTotalTaskNum = null;
        java.lang.String beanTaskType = null;
        java.lang.String beanFinishTaskNum = null;
        java.lang.String bBeanTaskName = null;
        java.lang.String bBeanIntime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.methods
                    bBeanMethods = bean.getMethods();
                    // read bean.sendCountString
                    bBeanSendCountString = bean.getSendCountString();
                    // read bean.totalTaskNum
                    beanTotalTaskNum = bean.getTotalTaskNum();
                    // read bean.taskType
                    beanTaskType = bean.getTaskType();
                    // read bean.finishTaskNum
                    beanFinishTaskNum = bean.getFinishTaskNum();
                    // read bean.taskName
                    bBeanTaskName = bean.getTaskName();
                    // read bean.intime
                    bBeanIntime = bean.getIntime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view is paired by getter, not by view name: tvBillScope shows taskType,
            // tvNoticeType shows methods, tvTime shows intime and tvTitle shows taskName. With a
            // null bean, each of these strings stays null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillScope, beanTaskType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompleteTask, beanFinishTaskNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoticeType, bBeanMethods);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendFrequency, bBeanSendCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, bBeanIntime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bBeanTaskName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalTask, beanTotalTaskNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
