/*
 * Connects the views of item_payment_record_layout to the typed fields of its superclass and
 * tracks one PaymentRecordBean. The constructor fills a fifty-one-slot array through mapBindings,
 * hands slots 1 to 50 to the superclass and keeps slot 0, the root LinearLayout, for itself, then
 * schedules a first pass. setBean and invalidateAll set bits in mDirtyFlags under the instance
 * lock and request a rebind, and executeBindings clears the bits, so hasPendingBindings is true
 * only between a change and the next pass.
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
 * Finds the views of item_payment_record_layout; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class ItemPaymentRecordLayoutBindingImpl extends ItemPaymentRecordLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is left for the
        // root, which is why the slots run from 1 to 50 and the array size below is 51.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.barrier_one, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.cl_notice_item, 4);
        sViewsWithIds.put(R.id.cl_one_key_call_item, 5);
        sViewsWithIds.put(R.id.cl_order_number, 6);
        sViewsWithIds.put(R.id.cl_payment_item, 7);
        sViewsWithIds.put(R.id.cl_payment_record, 8);
        sViewsWithIds.put(R.id.cl_record_item, 9);
        sViewsWithIds.put(R.id.cl_record_last_time, 10);
        sViewsWithIds.put(R.id.cl_refuse_desc_info, 11);
        sViewsWithIds.put(R.id.cl_refuse_info, 12);
        sViewsWithIds.put(R.id.iv_indicator, 13);
        sViewsWithIds.put(R.id.rv_pic_list, 14);
        sViewsWithIds.put(R.id.tv_go_order_detail, 15);
        sViewsWithIds.put(R.id.tv_go_record_detail, 16);
        sViewsWithIds.put(R.id.tv_none_order, 17);
        sViewsWithIds.put(R.id.tv_notice_content, 18);
        sViewsWithIds.put(R.id.tv_notice_content_hint, 19);
        sViewsWithIds.put(R.id.tv_notice_type, 20);
        sViewsWithIds.put(R.id.tv_notice_type_hint, 21);
        sViewsWithIds.put(R.id.tv_one_key_call_content, 22);
        sViewsWithIds.put(R.id.tv_one_key_call_content_hint, 23);
        sViewsWithIds.put(R.id.tv_order_number, 24);
        sViewsWithIds.put(R.id.tv_order_number_hint, 25);
        sViewsWithIds.put(R.id.tv_payment_money, 26);
        sViewsWithIds.put(R.id.tv_payment_money_hint, 27);
        sViewsWithIds.put(R.id.tv_payment_record_hint, 28);
        sViewsWithIds.put(R.id.tv_record_again_time, 29);
        sViewsWithIds.put(R.id.tv_record_again_time_hint, 30);
        sViewsWithIds.put(R.id.tv_record_client, 31);
        sViewsWithIds.put(R.id.tv_record_client_hint, 32);
        sViewsWithIds.put(R.id.tv_record_last_time, 33);
        sViewsWithIds.put(R.id.tv_record_last_time_hint, 34);
        sViewsWithIds.put(R.id.tv_record_number, 35);
        sViewsWithIds.put(R.id.tv_record_pic_hint, 36);
        sViewsWithIds.put(R.id.tv_record_remark, 37);
        sViewsWithIds.put(R.id.tv_record_remark_hint, 38);
        sViewsWithIds.put(R.id.tv_record_result, 39);
        sViewsWithIds.put(R.id.tv_record_result_hint, 40);
        sViewsWithIds.put(R.id.tv_record_time1, 41);
        sViewsWithIds.put(R.id.tv_record_time2, 42);
        sViewsWithIds.put(R.id.tv_record_time_hint, 43);
        sViewsWithIds.put(R.id.tv_record_type, 44);
        sViewsWithIds.put(R.id.tv_refuse_desc, 45);
        sViewsWithIds.put(R.id.tv_refuse_desc_hint, 46);
        sViewsWithIds.put(R.id.tv_refuse_reason, 47);
        sViewsWithIds.put(R.id.tv_refuse_reason_hint, 48);
        sViewsWithIds.put(R.id.view_bottom, 49);
        sViewsWithIds.put(R.id.view_line, 50);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPaymentRecordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and places each view whose id appears in
        // sViewsWithIds at its slot; the array then feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ItemPaymentRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters, and each cast
        // must match the view type in the layout or construction fails with ClassCastException;
        // localFieldCount 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[50]
            );
        // Slot 0 holds the root, cast to LinearLayout; it stays private because the superclass has
        // no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for the binding, so the tag is free for
        // other use.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind call on the same view can find it again.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the invalidate bit and requests
        // the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for everything; setBean uses bit 0x1, and this assignment drops
                // any earlier bit because 0x2 already covers the bean.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes in
        // a row fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set on another thread is seen;
            // any nonzero bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable id accepted; any other id leaves the binding unchanged and
        // returns false.
        if (1 == variableId) {
            // The cast throws ClassCastException for a value that is not a PaymentRecordBean; null
            // passes and clears the bean.
            setBean((com.braberel.manager.ui.livingpayment.bean.PaymentRecordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.braberel.manager.ui.livingpayment.bean.PaymentRecordBean Bean) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // value.
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps an invalidate bit that is already set: right after construction 0x2 | 0x1
            // gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property listeners that variable 1 changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passed 0), so no field change ever
        // calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state that hasPendingBindings reports; no view
            // reads the bean here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
