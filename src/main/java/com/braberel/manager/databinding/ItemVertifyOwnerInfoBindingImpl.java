/*
 * Binds one row of item_vertify_owner_info. Ten views are mapped into the superclass, and the name
 * view is found by id afterwards. Three dirty bits track state: 0x1 for the bean, 0x2 for the
 * status and 0x4 for the full refresh set by invalidateAll. Each setter sets its bit, calls
 * notifyPropertyChanged and requests a rebind. executeBindings then clears all bits and rewrites
 * the name, the age scope text and the visibility of the controls' parents from the current
 * values.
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
 * Finds the views of item_vertify_owner_info; executeBindings writes the resident's name and age
 * label, and shows the edit and delete controls (each with its label) only when status is true.
 */
public class ItemVertifyOwnerInfoBindingImpl extends ItemVertifyOwnerInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 to 10 in this order; the constructor casts each slot to the
        // view type its superclass parameter expects.
        sViewsWithIds.put(R.id.tv_status, 1);
        sViewsWithIds.put(R.id.tv_owner_type, 2);
        sViewsWithIds.put(R.id.tv_owner_classify, 3);
        sViewsWithIds.put(R.id.tv_age, 4);
        sViewsWithIds.put(R.id.tv_age_hint, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.tv_complete_num, 7);
        sViewsWithIds.put(R.id.iv_status, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
        sViewsWithIds.put(R.id.iv_edit, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Null when the layout has no tv_user_name view, because it is found by id and not mapped;
     * executeBindings checks for that.
     */
    private final android.widget.TextView mboundViewName;

    public ItemVertifyOwnerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemVertifyOwnerInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundViewName = root.findViewById(R.id.tv_user_name);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit; the bean and status bits are added by their
                // setters.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.visitowner.bean.VerifyOwnerInfoBean) variable);
        }
        else if (2 == variableId) {
            // Id 2 is the status; a value that is not a Boolean fails the cast, while null is
            // accepted.
            setStatus((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.braberel.manager.ui.visitowner.bean.VerifyOwnerInfoBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setStatus(@Nullable java.lang.Boolean Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
        if (mboundViewName != null) {
            mboundViewName.setText(mBean == null ? null : mBean.getUserName());
        }
        // tvOwnerClassify shows the bean's age scope text, and a null bean clears it; unlike the
        // name view, it is not null-checked.
        tvOwnerClassify.setText(mBean == null ? null : mBean.getAgeScopeString());
        // safeUnbox maps null to false, so a null status hides the controls: status true gives
        // VISIBLE, while false or null gives GONE. The parents are toggled rather than the icons,
        // so everything inside each parent shows or hides with it.
        int controls = safeUnbox(mStatus) ? View.VISIBLE : View.GONE;
        ((View) ivEdit.getParent()).setVisibility(controls);
        ((View) ivDelete.getParent()).setVisibility(controls);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
