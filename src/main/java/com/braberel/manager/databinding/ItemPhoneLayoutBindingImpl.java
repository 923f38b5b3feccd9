/*
 * Connects one row of item_phone_layout to a VerifyOwnerPhoneBean. The constructor maps the views
 * and calls invalidateAll, so the row starts dirty. setBean later stores a bean, sets its own
 * dirty bit and requests a rebind. When the base class runs executeBindings, the flags are cleared
 * and the phone view gets the bean's getPhoneWithCode text, or no text when the bean is null.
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
 * Finds the views of item_phone_layout; executeBindings writes the phone number with its source.
 */
public class ItemPhoneLayoutBindingImpl extends ItemPhoneLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The delete icon lands in slot 1 of the mapped array, which the private constructor hands
        // to the superclass; slot 0 is the root, so the array has two slots.
        sViewsWithIds.put(R.id.iv_delete, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This view is found by id after mapping rather than taken from the array, so it is null when
     * the layout has no tv_phone view; executeBindings checks for that.
     */
    private final android.widget.TextView mboundViewPhone;

    public ItemPhoneLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPhoneLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundViewPhone = root.findViewById(R.id.tv_phone);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the whole binding and sits above the bean bit 0x1; any
                // nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Id 1 is the bean, the same id setBean passes to notifyPropertyChanged; every other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.visitowner.bean.VerifyOwnerPhoneBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.braberel.manager.ui.visitowner.bean.VerifyOwnerPhoneBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        if (mboundViewPhone != null) {
            mboundViewPhone.setText(mBean == null ? null : mBean.getPhoneWithCode());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
