/*
 * Builds the settings binding by finding its eight id-bearing views in one pass and passing them
 * to the base class. The layout binds no expressions, so the single dirty bit only records that a
 * first pass is pending, and executeBindings clears it without touching any view.
 * hasPendingBindings is therefore true only between invalidateAll and the next pass.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingLayoutBindingImpl extends ActivitySettingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.braberel.manager.R.id.title_bar, 1);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_clear_cache, 2);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_check_update, 3);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_about, 4);
        sViewsWithIds.put(com.braberel.manager.R.id.cm_feedback, 5);
        sViewsWithIds.put(com.braberel.manager.R.id.save_file, 6);
        sViewsWithIds.put(com.braberel.manager.R.id.retry_wearable, 7);
        // Slot 0 is the root and slots 1 to 8 hold these ids, so mapBindings below needs 9
        // entries.
        sViewsWithIds.put(com.braberel.manager.R.id.tv_logout, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observed local fields. The casts follow the base constructor's parameter
        // order, not slot order; for example, cmAbout comes first but is slot 4, and the title bar
        // is slot 1 but is passed second to last.
        super(bindingComponent, root, 0
            , (com.braberel.manager.widget.CommonMenuItem) bindings[4]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[3]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[2]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[5]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[7]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[6]
            , (com.belvabex.common.view.CommonTitleBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root after the lookup.
        this.rootLayout.setTag(null);
        // Registers this binding on the root so it can be found from the view; invalidateAll then
        // schedules the first pass.
        setRootTag(root);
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
            // Stores no variable and returns true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false after the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
