/*
 * Binds a report detail screen's views to a PerformanceReportDetailModel whose detail bean and
 * hidePrice flag are both observed as LiveData. setModel and the two LiveData callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits,
 * reads the model, and writes texts and visibilities. Bits 0x1, 0x4 and 0x8 drive the text,
 * elevator and remark updates (mask 0xd), while 0x2, 0x4 and 0x8 drive the price visibility
 * updates (mask 0xe). The constructor finds the views through mapBindings and calls invalidateAll,
 * so the first pass writes every bound view.
 */
package com.braberel.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

/**
 * Holds the current model in the inherited mModel and one word of dirty bits; every view write
 * happens inside executeBindings, never in the setters or change callbacks.
 */
public class ActivityPerformanceReportDetailLayoutBindingImpl extends ActivityPerformanceReportDetailLayoutBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; its 32 entries cover slots 29 to 60,
     * and slot 0 is read as the root layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 29);
        sViewsWithIds.put(R.id.cl_top_info, 30);
        sViewsWithIds.put(R.id.cl_total_score_info, 31);
        sViewsWithIds.put(R.id.tv_score_tip, 32);
        sViewsWithIds.put(R.id.tv_total_score_hint, 33);
        sViewsWithIds.put(R.id.cl_standard_score_info, 34);
        sViewsWithIds.put(R.id.tv_standard_score_tip, 35);
        sViewsWithIds.put(R.id.tv_standard_score_hint, 36);
        sViewsWithIds.put(R.id.view_line_2, 37);
        sViewsWithIds.put(R.id.tv_standard_deduct_score_hint, 38);
        sViewsWithIds.put(R.id.cl_extra_score_info, 39);
        sViewsWithIds.put(R.id.tv_extra_score_tip, 40);
        sViewsWithIds.put(R.id.tv_extra_awarded_score_hint, 41);
        sViewsWithIds.put(R.id.view_line_3, 42);
        sViewsWithIds.put(R.id.tv_extra_reduce_score_hint, 43);
        sViewsWithIds.put(R.id.barrier, 44);
        sViewsWithIds.put(R.id.cl_correction_info, 45);
        sViewsWithIds.put(R.id.tv_correction_tip, 46);
        sViewsWithIds.put(R.id.tv_correction_add_score_hint, 47);
        sViewsWithIds.put(R.id.view_line_6, 48);
        sViewsWithIds.put(R.id.tv_correction_reduce_score_hint, 49);
        sViewsWithIds.put(R.id.cl_content_info, 50);
        sViewsWithIds.put(R.id.view_line_4, 51);
        sViewsWithIds.put(R.id.tv_elevator_num, 52);
        sViewsWithIds.put(R.id.tv_look_elevator, 53);
        sViewsWithIds.put(R.id.cl_checked_info, 54);
        sViewsWithIds.put(R.id.view_line, 55);
        sViewsWithIds.put(R.id.tv_evaluate_time_hint, 56);
        sViewsWithIds.put(R.id.tv_report_time_hint, 57);
        sViewsWithIds.put(R.id.tv_execute_name_hint, 58);
        sViewsWithIds.put(R.id.tv_community_name_hint, 59);
        sViewsWithIds.put(R.id.tv_submit, 60);
    }
    /**
     * Root ConstraintLayout, cast from slot 0 of the bindings array in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the root view and returns an array of 61 slots, indices 0 to 60 as read
     * below; using a higher index without raising this count would throw
     * ArrayIndexOutOfBoundsException.
     */
    public ActivityPerformanceReportDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the local field count, one slot for each LiveData observed through
     * updateLiveDataRegistration (0 for detailBean, 1 for hidePrice). The casts follow the
     * superclass constructor's parameter order, so reordering either side puts views into the
     * wrong fields or fails with a ClassCastException.
     */
    private ActivityPerformanceReportDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.view.View) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (com.belvabex.common.view.CommonBottomButton) bindings[60]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[48]
            );
        // Clears the tags of the root and of the 28 views that executeBindings later writes to.
        this.clElevatorInfo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCheckedNum.setTag(null);
        this.tvCommunityName.setTag(null);
        this.tvCorrectionAddPrice.setTag(null);
        this.tvCorrectionAddPriceHint.setTag(null);
        this.tvCorrectionAddScore.setTag(null);
        this.tvCorrectionReducePrice.setTag(null);
        this.tvCorrectionReducePriceHint.setTag(null);
        this.tvCorrectionReduceScore.setTag(null);
        this.tvEvaluateTime.setTag(null);
        this.tvExecuteName.setTag(null);
        this.tvExtraAwardedPrice.setTag(null);
        this.tvExtraAwardedPriceHint.setTag(null);
        this.tvExtraAwardedScore.setTag(null);
        this.tvExtraDeductPrice.setTag(null);
        this.tvExtraDeductPriceHint.setTag(null);
        this.tvExtraReduceScore.setTag(null);
        this.tvLookRemark.setTag(null);
        this.tvReportTime.setTag(null);
        this.tvStandardDeductPrice.setTag(null);
        this.tvStandardDeductPriceHint.setTag(null);
        this.tvStandardDeductScore.setTag(null);
        this.tvStandardScore.setTag(null);
        this.tvTotalDeductPrice.setTag(null);
        this.tvTotalDeductPriceHint.setTag(null);
        this.tvTotalScore.setTag(null);
        this.viewLine1.setTag(null);
        this.viewLine5.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings runs both update blocks.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 alone; because 0x8 lies in both masks 0xd and 0xe, the next pass
     * re-reads everything and rewrites every bound view, whatever bits were set before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any flag change until executeBindings zeroes the word. Example: right after
     * setModel the word holds 0x4, so this returns true until the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only id 2, the model, is accepted; any other id leaves the binding unchanged and returns
     * false, so the caller sees that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((com.braberel.manager.ui.performance.model.PerformanceReportDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x4, so the scheduled pass reads the new reference. Bit
     * 0x4 lies in both masks, so the pass re-reads detailBean and hidePrice from the new model and
     * moves both LiveData registrations to it. Passing null clears all texts, hides the elevator
     * views and shows the remark and price views.
     */
    @Override
    public void setModel(@Nullable com.braberel.manager.ui.performance.model.PerformanceReportDetailModel Model) {
        this.mModel = Model;
        // The bit is set under the same lock executeBindings takes, so it cannot fall between that
        // method's read of the flags and their reset.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners of id 2, the same id setVariable maps to the model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Returning
     * true makes the base class rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDetailBean((androidx.lifecycle.MutableLiveData<com.braberel.manager.ui.performance.bean.PerformanceReportDetailBean>) object, fieldId);
            case 1 :
                return onChangeModelHidePrice((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. Bit 0x1 joins mask 0xd alone, so a new bean value rewrites the texts,
     * elevator and remark views but leaves price visibility as it was.
     */
    private boolean onChangeModelDetailBean(androidx.lifecycle.MutableLiveData<com.braberel.manager.ui.performance.bean.PerformanceReportDetailBean> ModelDetailBean, int fieldId) {
        // 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 joins mask 0xe alone, so toggling hidePrice changes only price visibility; no text
     * is rewritten.
     */
    private boolean onChangeModelHidePrice(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelHidePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives while views are being
     * written sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, 0 or false, and that is what the views receive when the
        // model, a LiveData or its value is null.
        java.lang.Boolean modelHidePriceGetValue = null;
        com.braberel.manager.ui.performance.model.PerformanceReportDetailModel model = mModel;
        java.lang.String modelDetailBeanTotalDeductScore = null;
        java.lang.String modelDetailBeanFinalScore = null;
        int modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE = 0;
        java.lang.String modelDetailBeanTotalCorrectionReducePriceString = null;
        java.lang.String modelDetailBeanIntime = null;
        java.lang.String modelDetailBeanExecuteUserName = null;
        java.lang.String modelDetailBeanAppraiseTimeString = null;
        java.lang.Integer modelDetailBeanStatus = null;
        androidx.lifecycle.MutableLiveData<com.braberel.manager.ui.performance.bean.PerformanceReportDetailBean> modelDetailBean = null;
        com.braberel.manager.ui.performance.bean.PerformanceReportDetailBean modelDetailBeanValue = null;
        int modelDetailBeanElevatorVISIBLEModelDetailBeanElevatorGONE = 0;
        boolean modelDetailBeanElevator = false;
        java.lang.String modelDetailBeanConfirmTotalDeductScore = null;
        java.lang.String modelDetailBeanTotalScoreWithHoldString = null;
        java.lang.String modelDetailBeanConfirmTotalPlusScore = null;
        java.lang.String modelDetailBeanTotalPunishString = null;
        java.lang.String modelDetailBeanTotalCorrectionPlusPriceString = null;
        java.lang.String modelDetailBeanCommunityName = null;
        java.lang.String modelDetailBeanTotalPlusScore = null;
        java.lang.String modelDetailBeanTotalSubtractScore = null;
        java.lang.String modelDetailBeanTotalWithholdString = null;
        java.lang.String modelDetailBeanTotalAwardString = null;
        java.lang.String modelDetailBeanTotalCheckCountString = null;
        java.lang.String modelDetailBeanStandardScore = null;
        int modelDetailBeanStatusInt2Status = 0;
        boolean statusInt2Status = false;
        int lookRemarkVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelHidePrice = null;
        boolean modelHidePriceGetValueInt2 = false;

        // 0xf covers the four input bits; with none of them set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. Example: a hidePrice change alone leaves 0x2, and 0x2 & 0xd
            // is 0, so the bean is neither read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.detailBean
                        modelDetailBean = model.getDetailBean();
                    }
                    // Points observation slot 0 at the current detailBean LiveData, or drops it
                    // when null, so later value changes reach onFieldChange with localFieldId 0;
                    // it must run each time the model may have been replaced.
                    updateLiveDataRegistration(0, modelDetailBean);


                    if (modelDetailBean != null) {
                        // read model.detailBean.getValue()
                        modelDetailBeanValue = modelDetailBean.getValue();
                    }


                    // With no bean value every string stays null and elevatorIsShow() is never
                    // called, so the elevator views end up GONE.
                    if (modelDetailBeanValue != null) {
                        // read model.detailBean.getValue().finalScore
                        modelDetailBeanFinalScore = modelDetailBeanValue.getFinalScore();
                        // read model.detailBean.getValue().totalCorrectionReducePriceString
                        modelDetailBeanTotalCorrectionReducePriceString = modelDetailBeanValue.getTotalCorrectionReducePriceString();
                        // read model.detailBean.getValue().intime
                        modelDetailBeanIntime = modelDetailBeanValue.getIntime();
                        // read model.detailBean.getValue().executeUserName
                        modelDetailBeanExecuteUserName = modelDetailBeanValue.getExecuteUserName();
                        // read model.detailBean.getValue().appraiseTimeString
                        modelDetailBeanAppraiseTimeString = modelDetailBeanValue.getAppraiseTimeString();
                        // read model.detailBean.getValue().status
                        modelDetailBeanStatus = modelDetailBeanValue.getStatus();
                        // read model.detailBean.getValue().confirmTotalDeductScore
                        modelDetailBeanConfirmTotalDeductScore = modelDetailBeanValue.getConfirmTotalDeductScore();
                        // read model.detailBean.getValue().totalScoreWithHoldString
                        modelDetailBeanTotalScoreWithHoldString = modelDetailBeanValue.getTotalScoreWithHoldString();
                        // read model.detailBean.getValue().confirmTotalPlusScore
                        modelDetailBeanConfirmTotalPlusScore = modelDetailBeanValue.getConfirmTotalPlusScore();
                        // read model.detailBean.getValue().totalPunishString
                        modelDetailBeanTotalPunishString = modelDetailBeanValue.getTotalPunishString();
                        // read model.detailBean.getValue().totalCorrectionPlusPriceString
                        modelDetailBeanTotalCorrectionPlusPriceString = modelDetailBeanValue.getTotalCorrectionPlusPriceString();
                        // read model.detailBean.getValue().communityName
                        modelDetailBeanCommunityName = modelDetailBeanValue.getCommunityName();
                        // read model.detailBean.getValue().totalPlusScore
                        modelDetailBeanTotalPlusScore = modelDetailBeanValue.getTotalPlusScore();
                        // read model.detailBean.getValue().totalSubtractScore
                        modelDetailBeanTotalSubtractScore = modelDetailBeanValue.getTotalSubtractScore();
                        // read model.detailBean.getValue().totalWithholdString
                        modelDetailBeanTotalWithholdString = modelDetailBeanValue.getTotalWithholdString();
                        // read model.detailBean.getValue().totalAwardString
                        modelDetailBeanTotalAwardString = modelDetailBeanValue.getTotalAwardString();
                        // read model.detailBean.getValue().totalCheckCountString
                        modelDetailBeanTotalCheckCountString = modelDetailBeanValue.getTotalCheckCountString();
                        // read model.detailBean.getValue().standardScore
                        modelDetailBeanStandardScore = modelDetailBeanValue.getStandardScore();
                        // read model.detailBean.getValue().elevatorIsShow()
                        modelDetailBeanElevator = modelDetailBeanValue.elevatorIsShow();
                        // read model.detailBean.getValue().totalDeductScore
                        modelDetailBeanTotalDeductScore = modelDetailBeanValue.getTotalDeductScore();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelDetailBeanElevator) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read ViewDataBinding.safeUnbox(model.detailBean.getValue().status)
                    modelDetailBeanStatusInt2Status = androidx.databinding.ViewDataBinding.safeUnbox(modelDetailBeanStatus);

                    // read (model.detailBean.getValue().elevator) ? (View.VISIBLE) : (View.GONE)
                    modelDetailBeanElevatorVISIBLEModelDetailBeanElevatorGONE = ((modelDetailBeanElevator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // safeUnbox turns a null status into 0, so a missing status counts as not 2
                    // and leaves the remark entry visible. Example: status 2 gives false and GONE;
                    // status null or 5 gives true and VISIBLE.
                    statusInt2Status = (modelDetailBeanStatusInt2Status != 2);
                if((dirtyFlags & 0xdL) != 0) {
                    if(statusInt2Status) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // the remark entry is shown unless the status is 2
                    lookRemarkVisibility = ((statusInt2Status) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // 0xe is 0x2 | 0x4 | 0x8, so hidePrice is re-read when it changes, when the model is
            // replaced, or on full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.hidePrice
                        modelHidePrice = model.getHidePrice();
                    }
                    // Keeps observation slot 1 on the current hidePrice LiveData, whose changes
                    // arrive in onChangeModelHidePrice.
                    updateLiveDataRegistration(1, modelHidePrice);


                    // read ViewDataBinding.safeUnbox(model.hidePrice.getValue())
                    if (modelHidePrice != null) {
                        modelHidePriceGetValue = modelHidePrice.getValue();
                    }
                // A null LiveData or a null value unboxes to false, so the price views default to
                // visible.
                modelHidePriceGetValueInt2 = androidx.databinding.ViewDataBinding.safeUnbox(modelHidePriceGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelHidePriceGetValueInt2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read (ViewDataBinding.safeUnbox(model.hidePrice.getValue())) ? (View.GONE) : (View.VISIBLE)
                    modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE = ((modelHidePriceGetValueInt2) ?
                            (android.view.View.GONE) : android.view.View.VISIBLE);
            }
        }
        // Views in this block are written only when a 0xd bit was set; otherwise they keep their
        // earlier content.
        if ((dirtyFlags & 0xdL) != 0) {

            // The elevator container and viewLine5 share one visibility: VISIBLE when
            // elevatorIsShow() returned true, GONE otherwise.
            this.clElevatorInfo.setVisibility(modelDetailBeanElevatorVISIBLEModelDetailBeanElevatorGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckedNum, modelDetailBeanTotalCheckCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommunityName, modelDetailBeanCommunityName);
            // Price texts are written here even while hidePrice hides those views. A later
            // hidePrice change sets only 0x2, which shows the views with these texts without
            // rewriting them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCorrectionAddPrice, modelDetailBeanTotalCorrectionPlusPriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCorrectionAddScore, modelDetailBeanConfirmTotalPlusScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCorrectionReducePrice, modelDetailBeanTotalCorrectionReducePriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCorrectionReduceScore, modelDetailBeanConfirmTotalDeductScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEvaluateTime, modelDetailBeanAppraiseTimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExecuteName, modelDetailBeanExecuteUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraAwardedPrice, modelDetailBeanTotalAwardString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraAwardedScore, modelDetailBeanTotalPlusScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraDeductPrice, modelDetailBeanTotalPunishString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraReduceScore, modelDetailBeanTotalSubtractScore);
            this.tvLookRemark.setVisibility(lookRemarkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportTime, modelDetailBeanIntime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStandardDeductPrice, modelDetailBeanTotalWithholdString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStandardDeductScore, modelDetailBeanTotalDeductScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStandardScore, modelDetailBeanStandardScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalDeductPrice, modelDetailBeanTotalScoreWithHoldString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalScore, modelDetailBeanFinalScore);
            this.viewLine5.setVisibility(modelDetailBeanElevatorVISIBLEModelDetailBeanElevatorGONE);
        }
        // The twelve price text and hint views plus viewLine1 share one visibility. Example:
        // hidePrice true makes all thirteen GONE; false or null makes them VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.tvCorrectionAddPrice.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvCorrectionAddPriceHint.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvCorrectionReducePrice.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvCorrectionReducePriceHint.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvExtraAwardedPrice.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvExtraAwardedPriceHint.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvExtraDeductPrice.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvExtraDeductPriceHint.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvStandardDeductPrice.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvStandardDeductPriceHint.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvTotalDeductPrice.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.tvTotalDeductPriceHint.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
            this.viewLine1.setVisibility(modelDetailBeanPricePriceVISIBLEModelDetailBeanPriceGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.detailBean
        flag 1 (0x2L): model.hidePrice
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): model.hidePrice.getValue() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): model.hidePrice.getValue() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): model.detailBean.getValue().elevator ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.detailBean.getValue().elevator ? View.VISIBLE : View.GONE
        flag 8 (0x100L): ViewDataBinding.safeUnbox(model.detailBean.getValue().status) != 2 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): ViewDataBinding.safeUnbox(model.detailBean.getValue().status) != 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
