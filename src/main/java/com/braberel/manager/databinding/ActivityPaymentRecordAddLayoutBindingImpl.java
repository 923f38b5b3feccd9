/*
 * Ties activity_payment_record_add_layout to its typed fields. The public constructor scans the
 * inflated tree once through mapBindings into a 20-slot array, using the id table filled in the
 * static block. The private constructor casts each slot into the superclass constructor in that
 * class's parameter order. Slot 0, a LinearLayout, is kept here, and slots 1 to 19 are the views
 * that carry ids. The dirty-flag methods share one long guarded by the instance lock.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

/**
 * Finds the views of activity_payment_record_add_layout; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class ActivityPaymentRecordAddLayoutBindingImpl extends ActivityPaymentRecordAddLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must be unique and below 20, the array size passed to mapBindings;
        // otherwise two views would share a slot or fall outside the array.
        sViewsWithIds.put(R.id.rv_pic_list, 1);
        sViewsWithIds.put(R.id.cm_choose_room, 2);
        sViewsWithIds.put(R.id.cm_record_time, 3);
        sViewsWithIds.put(R.id.cm_record_client, 4);
        sViewsWithIds.put(R.id.cm_record_type, 5);
        sViewsWithIds.put(R.id.rg_will_group, 6);
        sViewsWithIds.put(R.id.cm_record_last_time, 7);
        sViewsWithIds.put(R.id.cm_refuse_reason, 8);
        sViewsWithIds.put(R.id.cm_next_time, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
        sViewsWithIds.put(R.id.rb_will_yes, 11);
        sViewsWithIds.put(R.id.rb_will_no, 12);
        sViewsWithIds.put(R.id.rb_yes, 13);
        sViewsWithIds.put(R.id.rb_no, 14);
        sViewsWithIds.put(R.id.et_input_remark, 15);
        sViewsWithIds.put(R.id.et_input_refuse, 16);
        sViewsWithIds.put(R.id.cl_order_info, 17);
        sViewsWithIds.put(R.id.tv_remark_title, 18);
        sViewsWithIds.put(R.id.cl_refuse_detail_info, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaymentRecordAddLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentRecordAddLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not the slots: btn_submit sits in slot 10
        // yet is the first view argument, and rv_pic_list in slot 1 is second to last. Each cast
        // must match the view's class in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.belvabex.common.view.CommonBottomButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[2]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[9]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[4]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[7]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[3]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[5]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[8]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Called last, after every field is set, so the rebind it requests works on a fully built
        // object. It also replaces the all-ones starting flag with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so a check from
        // another thread sees a current value.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
