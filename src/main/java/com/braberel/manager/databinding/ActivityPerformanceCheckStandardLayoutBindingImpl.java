/*
 * Binds the performance check standard layout to typed view references. The public constructor has
 * the Data Binding library's mapBindings walk the root view and collect the root plus seven
 * id-bearing views into an eight-slot array. The private constructor passes those views to the
 * superclass in its parameter order. State is one dirty-flag word guarded by this object's lock:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without writing to
 * any view.
 */
package com.braberel.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTwoButton;

public class ActivityPerformanceCheckStandardLayoutBindingImpl extends ActivityPerformanceCheckStandardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 holds the root, so the ids use
        // slots 1 to 7 and mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.cl_elevator_info, 2);
        sViewsWithIds.put(R.id.tv_elevator_info, 3);
        sViewsWithIds.put(R.id.tv_elevator_look, 4);
        sViewsWithIds.put(R.id.rv_left, 5);
        sViewsWithIds.put(R.id.rv_right, 6);
        sViewsWithIds.put(R.id.bottom_btn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPerformanceCheckStandardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPerformanceCheckStandardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's parameter order, not slot order. Slot 7, the
        // CommonTwoButton, is the second view argument and slot 2 is the third. The 0 is the count
        // of observable local fields.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (CommonTwoButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag comes before setRootTag, which records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all 64 dirty bits by this point. invalidateAll
        // narrows them to bit 0 and schedules the first rebind.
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
        // Reads under the same lock as every write, so the result stays true from construction
        // until executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set, though nothing is stored.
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
            // No view receives a value here. Clearing the flag is the whole effect, and it is what
            // turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
