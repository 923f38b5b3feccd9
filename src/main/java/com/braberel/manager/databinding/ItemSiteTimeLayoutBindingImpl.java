/*
 * Fills tvTime with the dateTime of a SiteDetailBean; the other four views are only exposed. The
 * constructor gathers the layout's views into an array with mapBindings and passes them to the
 * base class by slot, then marks everything dirty. setBean, or setVariable with id 1, sets a bit
 * in mDirtyFlags and asks for a rebind. A later executeBindings takes and clears those bits under
 * the lock and copies the value into the view.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ItemSiteTimeLayoutBindingImpl extends ItemSiteTimeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns views found by id to slots 2 to 5. Slot 0 is the root and slot 1 is tvTime,
        // which is not in this map, so mapBindings needs 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_symbol, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_other_money, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSiteTimeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSiteTimeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are tracked, hence 0; the slot numbers below must match the
        // map above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to place these views, so the tags are free again.
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass writes tvTime even if no bean is ever set.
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
            setBean((com.braberel.manager.ui.site.bean.SiteDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other id, so callers can tell that this layout has no such
            // variable.
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.braberel.manager.ui.site.bean.SiteDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORing keeps any pending 0x2. For example, invalidateAll followed by setBean gives
            // 0x3, and one pass then clears both bits.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for property id 1, separately from the
        // view update.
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
            // Reading and zeroing the flags in one locked step means a setBean from another thread
            // during the rest of this method sets a new bit and causes another pass.
            mDirtyFlags = 0;
        }
        com.braberel.manager.ui.site.bean.SiteDetailBean bean = mBean;
        java.lang.String beanDateTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves beanDateTime null, so tvTime gets null text instead of
                // keeping an older value.
                if (bean != null) {
                    // read bean.dateTime
                    beanDateTime = bean.getDateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, beanDateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
