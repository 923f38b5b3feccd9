/*
 * Builds the concrete binding for the owner-info detail layout. It locates each view by id, hands
 * them to the abstract parent and then leaves every property as the layout set it. It declares no
 * variables and observes no fields, so the dirty-flag cycle only moves from one pending bit to
 * zero. Display code must fill these views itself through the public handles.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVerifyOwnerInfoDetailBindingImpl extends ActivityVerifyOwnerInfoDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is missing here because the root is found by its tag; the other views fill slots
        // 1 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.braberel.manager.R.id.bar, 1);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_refuse_reason, 2);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_name, 3);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_sex, 4);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_identify, 5);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_age, 6);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_phone, 7);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_regular, 8);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_card_type, 9);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_card_number, 10);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_marital_status, 11);
        sViewsWithIds.put(com.braberel.manager.R.id.rv_parking_list, 12);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_politics, 13);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_baby_sitter, 14);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_importance, 15);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_health_status, 16);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_pet, 17);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_hobby, 18);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_dwell_status, 19);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_remark_hint, 20);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_remark, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVerifyOwnerInfoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots, indexes 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyOwnerInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The array indexes follow the parent's alphabetical parameter
        // order, not layout order: for example, bindings[6] (cm_age) comes second as cmAge, and
        // bindings[14] (cm_baby_sitter) comes third.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[6]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[14]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[10]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[9]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[19]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[16]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[18]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[5]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[15]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[11]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[3]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[17]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[7]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[13]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[8]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag after it is captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves exactly one pending pass, which executeBindings then clears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change notice ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit; no view property is written from here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
