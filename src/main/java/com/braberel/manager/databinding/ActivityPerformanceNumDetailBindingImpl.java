/*
 * Binds the performance number detail layout to the fields of ActivityPerformanceNumDetailBinding.
 * The public constructor has mapBindings gather the root and ten id-bearing views into an
 * eleven-slot array, and the private constructor casts and forwards them. Rebinding is tracked by
 * one dirty-flag word guarded by this object's lock. Nothing is bound, so executeBindings only
 * resets that word.
 */
package com.braberel.manager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class ActivityPerformanceNumDetailBindingImpl extends ActivityPerformanceNumDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 through 10 in the order listed, leaving slot 0 for the root. That is
        // why mapBindings receives the count 11.
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.tv_elevator_num_hint, 2);
        sViewsWithIds.put(R.id.et_elevator_num, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.tv_maintain_num_hint, 5);
        sViewsWithIds.put(R.id.et_maintain_num, 6);
        sViewsWithIds.put(R.id.view_line1, 7);
        sViewsWithIds.put(R.id.tv_fault_num_hint, 8);
        sViewsWithIds.put(R.id.et_fault_num, 9);
        sViewsWithIds.put(R.id.tv_save, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPerformanceNumDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPerformanceNumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: etFaultNum takes slot 9 and
        // etMaintainNum takes slot 6. Swapping two casts here would put the wrong EditText behind
        // a field, with no type error.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (EditText) bindings[3]
            , (EditText) bindings[9]
            , (EditText) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (CommonBottomButton) bindings[10]
            , (View) bindings[4]
            , (View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared so setRootTag can record this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all dirty bits. It leaves only bit 0 set and
        // requests the first rebind.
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
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidateAll.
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
        // No observable fields are registered (the count passed up is 0), so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; resetting the flag under the lock is the only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
