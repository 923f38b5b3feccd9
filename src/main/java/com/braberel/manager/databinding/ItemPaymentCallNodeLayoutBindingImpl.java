/*
 * Binds a PaymentCallNodeBean to a twenty-five-view row. Seven getters fill seven text views, and
 * the bean's callWish decides which of two ConstraintLayout blocks is shown. setBean or
 * setVariable stores the bean, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings later takes a snapshot of the bits, clears them, reads the bean and applies both
 * visibilities and all texts in one pass. A null bean or a null callWish counts as 0, which shows
 * the last-time block and hides the refusal block.
 */
package com.braberel.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPaymentCallNodeLayoutBindingImpl extends ItemPaymentCallNodeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 24 hold views that have an id but no binding expression: the barrier, the
        // guideline, the divider lines and the four tv_go_ views. mapBindings finds the views in
        // slots 0 to 9 through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braberel.manager.R.id.tv_record_time_hint, 10);
        sViewsWithIds.put(com.braberel.manager.R.id.guideline, 11);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_record_result_hint, 12);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_record_client_hint, 13);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_record_last_time_hint, 14);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_refuse_reason_hint, 15);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_go_order_detail, 16);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_record_again_time_hint, 17);
        sViewsWithIds.put(com.braberel.manager.R.id.barrier, 18);
        sViewsWithIds.put(com.braberel.manager.R.id.view_line, 19);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_go_record_list, 20);
        sViewsWithIds.put(com.braberel.manager.R.id.view_line_1, 21);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_go_add_record, 22);
        sViewsWithIds.put(com.braberel.manager.R.id.view_line_2, 23);
        sViewsWithIds.put(com.braberel.manager.R.id.tv_go_pay, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemPaymentCallNodeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the length of the bindings array, covering indexes 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemPaymentCallNodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow the superclass constructor's parameter order: 18 is the Barrier, 5
        // and 7 are the two ConstraintLayout blocks, 11 is the Guideline, and 19, 21 and 23 are
        // the plain divider Views. A misplaced index either fails its cast or binds the wrong view
        // without error.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            );
        // The two toggled blocks, the root and the seven text views are the tagged views, so each
        // tag is cleared once its view is mapped.
        this.clRecordLastTime.setTag(null);
        this.clRefuseInfo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRecordAgainTime.setTag(null);
        this.tvRecordClient.setTag(null);
        this.tvRecordLastTime.setTag(null);
        this.tvRecordResult.setTag(null);
        this.tvRecordTime.setTag(null);
        this.tvRefuseReason.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view, then schedules the first pass, which runs with a
        // null bean if setBean has not been called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Assigning instead of ORing loses nothing, because
                // executeBindings handles 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, since the flags start all set, until the first
            // executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the bean variable id that setBean also reports. Any other id returns false. A value
        // of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.livingpayment.bean.PaymentCallNodeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.braberel.manager.ui.livingpayment.bean.PaymentCallNodeBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Only the bean bit is raised here. The lock pairs with the snapshot taken in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told about the change before the rebind is requested. A null bean
        // is accepted and blanks every text.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so within this class only setBean and invalidateAll mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setBean during this pass leaves
            // fresh bits and its own rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanUserName = null;
        java.lang.String beanHouseAddress = null;
        java.lang.String beanFurtherCommunicationTime = null;
        java.lang.String beanCallWishString = null;
        java.lang.String beanCallTime = null;
        com.braberel.manager.ui.livingpayment.bean.PaymentCallNodeBean bean = mBean;
        java.lang.String beanExpectedPaymentTime = null;
        java.lang.String beanReasonRefusal = null;
        java.lang.Integer beanCallWish = null;
        // safeUnbox turns a null Integer into 0, so a missing bean or a missing callWish leaves
        // this false. For example, callWish 2 makes it true, while 0, 1 or 3 leave it false.
        boolean beanCallWishType = false;
        int clRecordLastTimeAndroidVisibilityGone = 0;
        int clRefuseInfoAndroidVisibilityGone = 0;

        // A change to either the bean or invalidate-all recomputes every value from the current
        // bean.
        if ((dirtyFlags & 0x3L) != 0) {


                if (bean != null) {
                    // read bean.userName
                    beanUserName = bean.getUserName();
                    // read bean.houseAddress
                    beanHouseAddress = bean.getHouseAddress();
                    // read bean.furtherCommunicationTime
                    beanFurtherCommunicationTime = bean.getFurtherCommunicationTime();
                    // read bean.callWishString
                    beanCallWishString = bean.getCallWishString();
                    // read bean.callTime
                    beanCallTime = bean.getCallTime();
                    // read bean.expectedPaymentTime
                    beanExpectedPaymentTime = bean.getExpectedPaymentTime();
                    // read bean.reasonRefusal
                    beanReasonRefusal = bean.getReasonRefusal();
                    // read bean.callWish
                    beanCallWish = bean.getCallWish();
                }


                // read ViewDataBinding.safeUnbox(bean.callWish)
                beanCallWishType = (androidx.databinding.ViewDataBinding.safeUnbox(beanCallWish)) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanCallWishType) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // callWish == 2 shows the refusal block instead of the last-time block
                clRefuseInfoAndroidVisibilityGone = ((beanCallWishType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The two ternaries are opposite, so the blocks never show or hide together. GONE
                // also takes the hidden block out of layout, unlike INVISIBLE.
                clRecordLastTimeAndroidVisibilityGone = ((beanCallWishType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view is paired by getter, not by name: tvRecordLastTime shows
            // expectedPaymentTime, tvRecordAgainTime shows furtherCommunicationTime,
            // tvRecordClient shows userName and tvTitle shows houseAddress. With a null bean,
            // every text becomes null.
            this.clRecordLastTime.setVisibility(clRecordLastTimeAndroidVisibilityGone);
            this.clRefuseInfo.setVisibility(clRefuseInfoAndroidVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordAgainTime, beanFurtherCommunicationTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordClient, beanUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordLastTime, beanExpectedPaymentTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordResult, beanCallWishString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordTime, beanCallTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefuseReason, beanReasonRefusal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanHouseAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flags 2-5 (0x4L-0x20L): set from bean.callWish == 2
    flag mapping end*/
}
