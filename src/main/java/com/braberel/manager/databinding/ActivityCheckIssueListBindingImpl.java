/*
 * Makes the activity_check_issue_list binding by letting mapBindings put the root and seven id'd
 * views into an eight-slot array, then casting each slot into the parent constructor. One dirty
 * bit tracks whether a binding pass is still due: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it.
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
 * Finds the views of activity_check_issue_list; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class ActivityCheckIssueListBindingImpl extends ActivityCheckIssueListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this list (rv_list 1 to cl_center 7), not the field order of the
        // parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.cl_bottom, 4);
        sViewsWithIds.put(R.id.btn_center_add_issue, 5);
        sViewsWithIds.put(R.id.btn_center_complete, 6);
        sViewsWithIds.put(R.id.cl_center, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCheckIssueListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root LinearLayout and 1 to 7 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCheckIssueListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes fields alphabetically, so slots are picked out of order:
        // btnCenterAddIssue is slot 5, btnCenterComplete 6, clBottom 4, clCenter 7, refreshLayout
        // 3, rvList 1 and titleBar 2. Changing an id's slot means changing its cast here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.belvabex.common.view.CommonTwoButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.belvabex.common.view.CommonTitleBar) bindings[2]
            );
        // Fails with ClassCastException if the layout root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit in use.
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
