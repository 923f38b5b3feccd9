/*
 * Binds one DataHelpBean to the two text views of item_data_help, writing its code and its remark.
 * mDirtyFlags holds 0x1 after setBean and 0x2 after invalidateAll; each of these calls sets its
 * bit and then calls requestRebind. executeBindings takes and clears the flags under the lock,
 * reads both values from the bean in one step, then writes them in a second step guarded by the
 * same mask. hasPendingBindings reports true while any bit remains.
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
 * Finds the views of item_data_help; executeBindings writes the bean's code and remark into its two texts.
 */
public class ItemDataHelpBindingImpl extends ItemDataHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because no view in this layout is found by id; all views come from
        // mapBindings without one.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemDataHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root at 0, code text at 1, remark text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDataHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tag mapBindings used to find this view, now that the field holds it.
        this.mboundView2.setTag(null);
        // Puts this binding on the root so DataBindingUtil can get it back from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any 0x1 bit; both bits cause the same writes, so nothing is lost.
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
        // Id 1 is the one setBean reports through notifyPropertyChanged; other ids return false,
        // telling the caller this layout lacks the variable.
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.home.data.bean.DataHelpBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.braberel.manager.ui.home.data.bean.DataHelpBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told first, since requestRebind only schedules the writes.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a new code or remark inside the same bean shows
        // only after setBean is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock lets a setBean during the writes set a new bit
            // for another pass.
            mDirtyFlags = 0;
        }
        com.braberel.manager.ui.home.data.bean.DataHelpBean bean = mBean;
        java.lang.String beanCode = null;
        java.lang.String beanRemark = null;

        // Example: after setBean the flags are 0x1 and 0x1 & 0x3 = 0x1, so code and remark are
        // read. With a null bean both stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    // read bean.code
                    beanCode = bean.getCode();
                    // read bean.remark
                    beanRemark = bean.getRemark();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanCode);
            // Both texts are written even when null, so a null bean clears whatever the views held
            // before.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanRemark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
