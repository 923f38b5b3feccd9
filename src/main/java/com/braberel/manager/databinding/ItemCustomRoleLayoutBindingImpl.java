/*
 * Binds one CustomRoleBean to the name view of item_custom_role_layout, setting both its text and
 * its selected state. setBean stores the bean, sets bit 0x1 and calls requestRebind; invalidateAll
 * sets 0x2 and also requests a rebind. When the library runs executeBindings, the flags are
 * cleared without being read and the name view is updated whenever a bean is present.
 * hasPendingBindings stays true while any bit is set.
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
 * Finds the views of item_custom_role_layout; executeBindings shows the role's name, selected when it is the chosen one.
 */
public class ItemCustomRoleLayoutBindingImpl extends ItemCustomRoleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The name view is found by id and stored in slot 1.
        sViewsWithIds.put(R.id.tv_name, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView tvName;

    public ItemCustomRoleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: root at 0 and name view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCustomRoleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Found by id, so its tag is left as is, unlike the root's.
        this.tvName = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; only hasPendingBindings reads the flags, since
                // executeBindings ignores them.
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
        // Id 1 is the id setBean passes to notifyPropertyChanged; other ids return false.
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.customtasks.bean.CustomRoleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.braberel.manager.ui.customtasks.bean.CustomRoleBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a change to the bean's name or checked flag appears
        // only after setBean is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed unread, so each pass redoes the full update whatever triggered it.
            mDirtyFlags = 0;
        }
        // A null bean leaves the view's text and selected state as they were.
        if (mBean != null) {
            tvName.setText(mBean.getName());
            // Selected state follows the bean's checked flag; state-list drawables and colors on
            // the view react to it.
            tvName.setSelected(mBean.getChecked());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
