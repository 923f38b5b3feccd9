/*
 * Binds the scan-login screen's views and keeps the time text view in step with the model's scan
 * time. setModel or invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock, reads model.scanTime again, moves the LiveData
 * observer onto it through slot 0, and writes its value into tvTime. When that LiveData changes,
 * onFieldChange sets bit 0x1 so the next pass reads the value again.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ActivityScanLoginBindingImpl extends ActivityScanLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has only an id to its slot in the bindings array. Slot 0 is the root
        // and slot 1 is tvTime, which is found by its tag, so the array needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.tv_login, 4);
        sViewsWithIds.put(R.id.tv_cancel_login, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityScanLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityScanLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single LiveData slot 0 used
        // in executeBindings. The casts pick slots by the numbers in sViewsWithIds; for example,
        // iv_logo went to slot 2, so bindings[2] is the ImageView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags the layout used to find these views, which leaves their tags free
        // for other code.
        this.rootLayout.setTag(null);
        this.tvTime.setTag(null);
        // Lets the binding be looked up from its root view; invalidateAll then forces the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone already passes the 0x7 mask in
                // executeBindings, so any other pending bits add nothing.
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
        // Only id 2 is accepted, and any other id returns false. An object passed with id 2 that
        // is not a ScanLoginModel fails the cast with ClassCastException; null is accepted.
        boolean variableSet = true;
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((com.braberel.manager.ui.login.model.ScanLoginModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braberel.manager.ui.login.model.ScanLoginModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 2 changed, before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the scan-time LiveData registered in executeBindings. Any other
                // id returns false and causes no rebind.
                return onChangeModelScanTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelScanTime(androidx.lifecycle.MutableLiveData<java.lang.String> ModelScanTime, int fieldId) {
        // A LiveData change reports fieldId 0, so it sets bit 0x1 and returns true to ask for a
        // rebind.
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
            // Copying and then clearing under the lock means a change that arrives during binding
            // sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braberel.manager.ui.login.model.ScanLoginModel model = mModel;
        java.lang.String modelScanTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelScanTime = null;

        // 0x7 covers all three bits, so any one of them reads the value again. For example, after
        // setModel only 0x2 is set, and 0x2 & 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.scanTime
                    modelScanTime = model.getScanTime();
                }
                // Runs even when modelScanTime is null, so the observer on an earlier model's
                // LiveData is dropped.
                updateLiveDataRegistration(0, modelScanTime);


                if (modelScanTime != null) {
                    // read model.scanTime.getValue()
                    modelScanTimeGetValue = modelScanTime.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null LiveData or a null value all arrive here as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, modelScanTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.scanTime
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
