/*
 * Concrete binding for activity_tools_search. Its constructor walks the inflated tree once through
 * mapBindings, collecting views into an array indexed by the slots in sViewsWithIds. Slots 1 to 4
 * go to the parent's fields, and slot 0 is the root ConstraintLayout. The layout has no variables
 * or observed fields, so the dirty flag only records that one initial pass is pending, and
 * executeBindings clears it without writing to any view.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ActivityToolsSearchBindingImpl extends ActivityToolsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the four ids take 1 to 4 and the array requested from
        // mapBindings has 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_info, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(com.belvabex.common.R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll narrows it to
     * bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityToolsSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityToolsSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (yutiantian.normal.widget.EditTextWithClear) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves root tagged with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so one binding pass is scheduled right
        // after construction.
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
            // Both the initial -1 and the 1 set by invalidateAll are nonzero and mean the pass has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is all this pass does; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
