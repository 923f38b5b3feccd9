/*
 * Concrete binding for the currency layout. It pulls six id-tagged views out of the inflated tree
 * into the parent's fields, and one dirty-flag word records whether a rebind is pending. The
 * binding stores no variables and watches no fields, so a rebind only resets that word.
 * Construction sets the flag and schedules the first rebind.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ActivityCurrencyBindingImpl extends ActivityCurrencyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout maps no included sub-layouts.
        sIncludes = null;
        // Slot 0 holds the root, so the six ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.et_input_number, 2);
        sViewsWithIds.put(R.id.cl_code_info, 3);
        sViewsWithIds.put(R.id.et_input_code, 4);
        sViewsWithIds.put(R.id.tv_send_code, 5);
        sViewsWithIds.put(R.id.btn_next, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCurrencyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from slot order. For example, btn_next has slot 6 but is the
        // first view argument, and et_input_number, in slot 2, becomes etInputNumber. The table
        // and these casts must be edited together.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (yutiantian.normal.widget.EditTextWithClear) bindings[4]
            , (yutiantian.normal.widget.EditTextWithClear) bindings[2]
            , (com.belvabex.common.view.CommonTitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's lookup tag, then records this binding on root so it can be found from
        // the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the layout dirty, and any non-zero value means pending.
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
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so change notices never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero ends the pending state until invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
