/*
 * Concrete binding for fragment_payment_call_manager that finds its views once and carries no
 * variables or expressions. mapBindings fills four slots: the root ConstraintLayout in slot 0,
 * which is kept privately, and three id-matched views, which go to the parent's fields. A single
 * dirty-flag word, guarded by this object's monitor, shows whether a pass is pending.
 * invalidateAll sets it and requests a pass, and executeBindings clears it without touching any
 * view.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class FragmentPaymentCallManagerBindingImpl extends FragmentPaymentCallManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // refresh_layout, rv_list and bottom_btn take slots 1, 2 and 3. Slot 0 is left for the
        // root.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.bottom_btn, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPaymentCallManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids in the table. Adding a mapped id means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCallManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bottomBtn takes slot 3, refreshLayout slot 1 and rvList slot 2, following the parent's
        // parameter order rather than the slot order.
        super(bindingComponent, root, 0
            , (com.belvabex.common.view.CommonBottomButton) bindings[3]
            , (yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding marker the walk found on the root now that the root has been
        // captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones value from the field initializer with 1 and schedules the
        // first pass. hasPendingBindings stays true until that pass runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so the id is ignored and true is returned for every
            // call.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, because the local field count is 0, so field changes never
        // cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bindings to apply, so a pass just marks the binding as current.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
