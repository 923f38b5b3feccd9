/*
 * Supplies the concrete binding for activity_check_rectify_list. The constructor collects the root
 * LinearLayout, a RecyclerView, a swipe-refresh layout and a filter button from the inflated tree,
 * and hands the last three to the parent. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty-flag word. executeBindings runs later, after requestRebind, and does nothing but
 * clear it. Variables are reported as set without being stored, and field changes never request a
 * rebind.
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
 * Finds the views of activity_check_rectify_list; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class ActivityCheckRectifyListBindingImpl extends ActivityCheckRectifyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 3 in the order listed here; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.btn_filter, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCheckRectifyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCheckRectifyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is btnFilter, refreshLayout, rvList, so the slots are
        // passed as 3, 2, 1.
        super(bindingComponent, root, 0
            , (com.belvabex.common.view.CommonBottomButton) bindings[3]
            , (yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout, and any nonzero value counts as a pending
                // rebind.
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
