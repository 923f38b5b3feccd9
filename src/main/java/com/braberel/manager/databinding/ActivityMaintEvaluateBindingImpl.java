/*
 * Binds the evaluation layout: it locates the views, watches the model's two LiveData score fields
 * and copies their string values into tvQualityScore and tvSpeedScore. All state lives in the bit
 * set mDirtyFlags. setModel, invalidateAll and the LiveData callbacks set bits under a lock, and
 * requestRebind schedules the work. Later, executeBindings takes and clears the bits and rewrites
 * only the text views whose bits are set. Each re-read of the model also re-registers the
 * observers, so the binding follows whatever LiveData the current model returns.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ActivityMaintEvaluateBindingImpl extends ActivityMaintEvaluateBinding {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are not listed; they
        // hold the root and the two score views, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.et_add_desc, 6);
        sViewsWithIds.put(R.id.upload_layout, 7);
        sViewsWithIds.put(R.id.cl_bottom, 8);
        sViewsWithIds.put(R.id.tv_quality_hint, 9);
        sViewsWithIds.put(R.id.quality_rating_bar, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.tv_speed_hint, 12);
        sViewsWithIds.put(R.id.speed_rating_bar, 13);
        sViewsWithIds.put(R.id.btn_save, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMaintEvaluateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one for each index 0 to 14 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMaintEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: speed LiveData at local id 0 and quality LiveData at
        // local id 1. The arguments follow the parent constructor's order, not slot order; for
        // example, tvQualityScore is slot 1 yet comes ninth.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (com.belvabex.common.view.CommonBottomButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[10]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.braberel.manager.view.CommonAddPicView) bindings[7]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQualityScore.setTag(null);
        this.tvSpeedScore.setTag(null);
        setRootTag(root);
        // Starts with a full pass pending, so the first executeBindings reads the model and fills
        // both scores.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It lies inside both masks, 0xd and 0xe, so both
                // score texts are refreshed.
                mDirtyFlags = 0x8L;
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
        // 2 is the binding id of "model"
        if (2 == variableId) {
            setModel((com.braberel.manager.ui.maintain.model.MaintEvaluateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braberel.manager.ui.maintain.model.MaintEvaluateModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model bit 0x4 lies in both 0xd and 0xe, so a new model refreshes both scores and
            // rewires both observers.
            mDirtyFlags |= 0x4L;
        }
        // 2 is the same model id that setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMSpeedScore((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMQualityScore((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMSpeedScore(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMSpeedScore, int fieldId) {
        // 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only the speed bit 0x1. Since 0x1 & 0xd is 0x1 but 0x1 & 0xe is 0, a
                    // speed change rewrites tvSpeedScore alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMQualityScore(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMQualityScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only the quality bit 0x2. It passes mask 0xe but not 0xd, so only
                    // tvQualityScore is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets fresh bits and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braberel.manager.ui.maintain.model.MaintEvaluateModel model = mModel;
        java.lang.String modelMSpeedScoreGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelMSpeedScore = null;
        java.lang.String modelMQualityScoreGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelMQualityScore = null;

        // 0xf covers all four flags, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is speed 0x1 plus model 0x4 plus invalidate 0x8. For example, flags 0x4 after
            // setModel give 0x4 & 0xd = 0x4, so this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.mSpeedScore
                        modelMSpeedScore = model.getMSpeedScore();
                    }
                    // This call runs even when modelMSpeedScore is null, so switching to a null
                    // model drops the observer on the previous LiveData.
                    updateLiveDataRegistration(0, modelMSpeedScore);


                    if (modelMSpeedScore != null) {
                        // read model.mSpeedScore.getValue()
                        modelMSpeedScoreGet = modelMSpeedScore.getValue();
                    }
            }
            // 0xe is quality 0x2 plus model 0x4 plus invalidate 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.mQualityScore
                        modelMQualityScore = model.getMQualityScore();
                    }
                    updateLiveDataRegistration(1, modelMQualityScore);


                    if (modelMQualityScore != null) {
                        // read model.mQualityScore.getValue()
                        modelMQualityScoreGet = modelMQualityScore.getValue();
                    }
            }
        }
        // These use the same masks as the read branches, so a text is set only when its value was
        // read in this pass. Otherwise the untouched null local would blank the view.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQualityScore, modelMQualityScoreGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeedScore, modelMSpeedScoreGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mSpeedScore
        flag 1 (0x2L): model.mQualityScore
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
