/*
 * Holds the views of the owner-info verification screen and keeps clBottomContent's visibility in
 * step with the model's ownerInfoCanEdit LiveData. The constructor fills a nine-slot view array
 * and hands it to the parent, then marks everything dirty. setModel and setVariable store the
 * model, and LiveData changes arrive through onFieldChange. Each of these sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the same
 * lock, re-reads the LiveData and shows the bottom content only when its value is true.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVerifyOwnerInfoBindingImpl extends ActivityVerifyOwnerInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the array that mapBindings fills. Slots 0 and 1,
        // the root and clBottomContent, are absent here because they are found through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.braberel.manager.R.id.titleBar, 2);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_top_info, 3);
        sViewsWithIds.put(com.braberel.manager.R.id.refresh, 4);
        sViewsWithIds.put(com.braberel.manager.R.id.ll_introduce, 5);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_introduce_1, 6);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_introduce_2, 7);
        sViewsWithIds.put(com.braberel.manager.R.id.rv_list, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVerifyOwnerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8, one more than the largest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyOwnerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is taken by model.ownerInfoCanEdit
        // in executeBindings.
        super(bindingComponent, root, 1
            , (com.belvabex.common.view.CommonTwoButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.belvabex.common.view.CommonTitleBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The two tagged views have their tags cleared once they are captured, so the tags no
        // longer hold binding markers.
        this.clBottomContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass even before a model is set; with no model the LiveData is null,
        // safeUnbox gives false and the bottom content starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough, because executeBindings tests the mask 0x7, so any of
                // the three low bits triggers the full recompute.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: the "model" variable
        if (2 == variableId) {
            setModel((com.braberel.manager.ui.visitowner.model.VerifyOwnerInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braberel.manager.ui.visitowner.model.VerifyOwnerInfoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read ownerInfoCanEdit from the new model and move the
            // observer onto that model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelOwnerInfoCanEdit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOwnerInfoCanEdit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelOwnerInfoCanEdit, int fieldId) {
        // 0: any field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braberel.manager.ui.visitowner.model.VerifyOwnerInfoModel model = mModel;
        int ModelOwnerInfoCanEditViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelOwnerInfoCanEdit = null;
        java.lang.Boolean modelOwnerInfoCanEditGetValue = null;
        boolean modelOwnerInfoCanEditGetValueJavaLangObjectNull = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.ownerInfoCanEdit
                    modelOwnerInfoCanEdit = model.getOwnerInfoCanEdit();
                }
                // Registering on every pass moves the observer to whichever LiveData the current
                // model holds; a null (no model, or no LiveData) drops the old observation.
                updateLiveDataRegistration(0, modelOwnerInfoCanEdit);


                if (modelOwnerInfoCanEdit != null) {
                    // read model.ownerInfoCanEdit.getValue()
                    modelOwnerInfoCanEditGetValue = modelOwnerInfoCanEdit.getValue();
                }


                // read safeUnbox(model.ownerInfoCanEdit.getValue())
                modelOwnerInfoCanEditGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(modelOwnerInfoCanEditGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelOwnerInfoCanEditGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(model.ownerInfoCanEdit.getValue()) ? VISIBLE : GONE
                ModelOwnerInfoCanEditViewVISIBLEViewGONE = ((modelOwnerInfoCanEditGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.clBottomContent.setVisibility(ModelOwnerInfoCanEditViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.ownerInfoCanEdit
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(model.ownerInfoCanEdit.getValue()) ? VISIBLE : GONE
        flag 4 (0x10L): safeUnbox(model.ownerInfoCanEdit.getValue()) ? VISIBLE : GONE
    flag mapping end*/
}
