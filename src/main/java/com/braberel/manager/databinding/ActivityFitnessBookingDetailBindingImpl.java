/*
 * Binds the fitness booking detail screen's view tree to typed fields. The layout has no data
 * variables. The public constructor has mapBindings walk the inflated root and fill a 21-slot
 * array, placing each view that has an id in the slot that sViewsWithIds gives it. The private
 * constructor then casts each slot and passes it to the parent constructor. Rebind state lives
 * only in mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the object's lock.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ActivityFitnessBookingDetailBindingImpl extends ActivityFitnessBookingDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root, so
        // the ids start at 1; for example, R.id.title_bar lands in bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_top_info, 2);
        sViewsWithIds.put(R.id.tv_order_status_tip, 3);
        sViewsWithIds.put(R.id.tv_order_status, 4);
        sViewsWithIds.put(R.id.tv_order_number, 5);
        sViewsWithIds.put(R.id.tv_order_time, 6);
        sViewsWithIds.put(R.id.cl_center_info, 7);
        sViewsWithIds.put(R.id.tv_title_name, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.tv_user_name_hint, 10);
        sViewsWithIds.put(R.id.tv_user_name, 11);
        sViewsWithIds.put(R.id.iv_call_phone, 12);
        sViewsWithIds.put(R.id.tv_phone_number, 13);
        sViewsWithIds.put(R.id.tv_house_address, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.tv_address, 16);
        sViewsWithIds.put(R.id.tv_order_money, 17);
        sViewsWithIds.put(R.id.tv_order_type, 18);
        sViewsWithIds.put(R.id.bottom_btn, 19);
        sViewsWithIds.put(R.id.bottom_btn_cancel, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFitnessBookingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root in slot 0 plus the 20 mapped ids. This count must grow
        // with every entry added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityFitnessBookingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. The first one
        // is bindings[19], the view mapped from R.id.bottom_btn. A cast that doesn't match the
        // layout's view throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (com.belvabex.common.view.CommonTwoButton) bindings[19]
                , (com.belvabex.common.view.CommonBottomButton) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (com.belvabex.common.view.CommonTitleBar) bindings[1]
                , (com.braberel.manager.widget.KeyValueTextView) bindings[16]
                , (com.braberel.manager.widget.KeyValueTextView) bindings[14]
                , (com.braberel.manager.widget.KeyValueTextView) bindings[17]
                , (com.braberel.manager.widget.KeyValueTextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.braberel.manager.widget.KeyValueTextView) bindings[6]
                , (com.braberel.manager.widget.KeyValueTextView) bindings[18]
                , (com.braberel.manager.widget.KeyValueTextView) bindings[13]
                , (com.braberel.manager.widget.KeyValueTextView) bindings[15]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[9]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has used it. setRootTag then records this binding on
        // the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with a single bit. Any nonzero value makes
            // hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as set while nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, a rebind only clears the flags and writes to no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
