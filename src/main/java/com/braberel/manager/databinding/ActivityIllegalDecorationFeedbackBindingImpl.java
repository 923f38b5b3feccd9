/*
 * Builds the feedback form's binding from an inflated view tree and keeps the dirty-flag state
 * that ViewDataBinding uses to schedule rebinds. The public constructor sizes a 21-slot array, and
 * mapBindings fills it by the ids in sViewsWithIds. The private constructor then casts each slot
 * into the parent's constructor order. There are no variables or observed fields, so the only
 * state is mDirtyFlags, read and written under this object's lock.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ActivityIllegalDecorationFeedbackBindingImpl extends ActivityIllegalDecorationFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers only say where mapBindings stores a view. Slot 0 is reserved for the root,
        // and the ids take slots 1 through 20.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cm_illegal_type, 2);
        sViewsWithIds.put(R.id.cl_other_illegal_type, 3);
        sViewsWithIds.put(R.id.view_line1, 4);
        sViewsWithIds.put(R.id.tv_other, 5);
        sViewsWithIds.put(R.id.et_other_illegal_type, 6);
        sViewsWithIds.put(R.id.cl_illegal_reason, 7);
        sViewsWithIds.put(R.id.tv_illegal_reason_hint, 8);
        sViewsWithIds.put(R.id.view_line_2, 9);
        sViewsWithIds.put(R.id.et_illegal_reason, 10);
        sViewsWithIds.put(R.id.cl_illegal_desc, 11);
        sViewsWithIds.put(R.id.tv_illegal_desc_hint, 12);
        sViewsWithIds.put(R.id.view_line_3, 13);
        sViewsWithIds.put(R.id.et_illegal_desc, 14);
        sViewsWithIds.put(R.id.cl_illegal_remark, 15);
        sViewsWithIds.put(R.id.tv_illegal_remark_hint, 16);
        sViewsWithIds.put(R.id.view_line_4, 17);
        sViewsWithIds.put(R.id.et_illegal_remark, 18);
        sViewsWithIds.put(R.id.pic_view, 19);
        sViewsWithIds.put(R.id.bottom_button, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIllegalDecorationFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers the root slot and the 20 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityIllegalDecorationFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. For example, bottom_button is slot 20 but the
        // first argument, and etIllegalDesc comes from bindings[14] while etIllegalReason comes
        // from bindings[10]. Reordering either side must keep each cast matched to its view in the
        // layout.
        super(bindingComponent, root, 0
                , (com.belvabex.common.view.CommonBottomButton) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.braberel.manager.widget.CommonMenuItem) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (com.braberel.manager.view.CommonAddPicView) bindings[19]
                , (com.belvabex.common.view.CommonTitleBar) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[17]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared after mapping, and then the binding is recorded on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with one bit. The lock pairs with the read in
            // hasPendingBindings and the reset in executeBindings.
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
        // There are no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
