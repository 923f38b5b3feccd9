/*
 * Concrete binding for the check-require-list layout. It collects the nine id-tagged views from
 * the inflated tree, passes them to the parent's public fields, and tracks whether a rebind is due
 * in one dirty-flag word. No variables are stored and no observable fields are watched, so a
 * rebind only clears that word. Construction marks the binding dirty and schedules the first
 * rebind, and executeBindings later resets the flag to zero.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvabex.zxing.R;

public class ActivityCheckRequireListBindingImpl extends ActivityCheckRequireListBinding  {

    /**
     * Stays null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the array that mapBindings fills. Slot 0 is kept for the
        // root, so these slots run from 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(com.braberel.manager.R.id.titleBar, 2);
        sViewsWithIds.put(com.braberel.manager.R.id.rv_list, 3);
        sViewsWithIds.put(com.braberel.manager.R.id.ll_progress, 4);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_progress_percent, 5);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_progress_count, 6);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_total_count, 7);
        sViewsWithIds.put(com.braberel.manager.R.id.pb_progress, 8);
        sViewsWithIds.put(com.braberel.manager.R.id.btn_bottom, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCheckRequireListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root in slot 0 plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCheckRequireListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and passed in the parent's argument order. For
        // example, btn_bottom was given slot 9, so bindings[9] becomes btnBottom. Changing a slot
        // number means updating both the table and these casts.
        super(bindingComponent, root, 0
            , (com.belvabex.common.view.CommonBottomButton) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.belvabex.common.view.CommonTitleBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the lookup has read it. setRootTag then stores this binding
        // on root so it can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough, since any non-zero value counts as pending and
                // nothing finer is tracked.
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
        // Accepts any id without storing anything and reports it as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0, so nothing observed can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind. hasPendingBindings then
            // reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
