/*
 * Writes the orgName of a SwitchRoleBean into tvName and leaves the check, clItem and tvRoleName
 * views untouched. The constructor maps the layout's views into four slots, passes them to the
 * base class and marks itself dirty. setBean or setVariable sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and sets the text.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ItemSwitchRoleBindingImpl extends ItemSwitchRoleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2 and 3. Slot 1 is tvName, which is not in this map, and
        // slot 0 is the root, giving 4 slots.
        sViewsWithIds.put(R.id.check, 2);
        sViewsWithIds.put(R.id.tv_role_name, 3);
    }

    public ItemSwitchRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSwitchRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 doubles as clItem, so unlike the other bindings this class keeps no
        // separate root field.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings read, on the root (as clItem) and on tvName.
        this.clItem.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so tvName is written on the first pass even without a bean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 1 is the id of the "bean" variable
        if (1 == variableId) {
            // A non-null variable that is not a SwitchRoleBean causes a ClassCastException here.
            setBean((com.braberel.manager.ui.role.bean.SwitchRoleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.braberel.manager.ui.role.bean.SwitchRoleBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Combines with any pending 0x2; for example, 0x2 becomes 0x3, and one pass clears
            // both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for property id 1; the text changes only
        // in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing in the same locked block as the read ensures that a setBean arriving later
            // in the pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        com.braberel.manager.ui.role.bean.SwitchRoleBean bean = mBean;
        java.lang.String beanOrgName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves beanOrgName null, which clears tvName's text.
                if (bean != null) {
                    // read bean.orgName
                    beanOrgName = bean.getOrgName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanOrgName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
