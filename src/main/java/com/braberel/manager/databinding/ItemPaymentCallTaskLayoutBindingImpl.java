/*
 * Binds a payment call task detail bean to a list item layout, filling five text views with the
 * bean's owner name, house address and three rate strings. A caller sets the bean through setBean
 * or setVariable, which marks a dirty bit and requests a rebind. executeBindings later takes and
 * clears the dirty bits under the object's lock, reads the bean and writes the texts. The
 * constructor collects the inflated view tree into an array of twenty slots, hands the views to
 * the superclass and then forces one full bind through invalidateAll.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ItemPaymentCallTaskLayoutBindingImpl extends ItemPaymentCallTaskLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id, not by a binding expression, take slots 6 through 19 of the
        // bindings array; slot 0 is the root and slots 1 to 5 hold the other views passed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tag, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.tv_current_year_percent_hint, 8);
        sViewsWithIds.put(R.id.tv_former_year_percent_hint, 9);
        sViewsWithIds.put(R.id.tv_all_percent_hint, 10);
        sViewsWithIds.put(R.id.tv_owner_name_hint, 11);
        sViewsWithIds.put(R.id.tv_switch_owner, 12);
        sViewsWithIds.put(R.id.view_line, 13);
        sViewsWithIds.put(R.id.tv_go_record_list, 14);
        sViewsWithIds.put(R.id.layoutOperate, 15);
        sViewsWithIds.put(R.id.tv_go_add_record, 16);
        sViewsWithIds.put(R.id.view_line_2, 17);
        sViewsWithIds.put(R.id.tv_go_pay, 18);
        sViewsWithIds.put(R.id.iv_status, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPaymentCallTaskLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 20 has to cover every index the private constructor reads, 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemPaymentCallTaskLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAllPercent.setTag(null);
        this.tvCurrentYearPercent.setTag(null);
        this.tvFormerYearPercent.setTag(null);
        this.tvOwnerName.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag runs after the root's tag is cleared, so the tag it sets on the root is not
        // wiped.
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with 0x2, so the first executeBindings
        // still passes the 0x3 mask and writes the texts even with no bean yet; all five then
        // become null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1 bit, which changes nothing because
                // both bits lead to the same work in executeBindings.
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
        // Variable id 1 is the bean; any other id is ignored and reported as not set. A value of
        // another type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.livingpayment.bean.PaymentCallTaskDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.braberel.manager.ui.livingpayment.bean.PaymentCallTaskDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2 bit; the field itself is written before the lock is taken.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable field is watched and
        // no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setBean that arrives during
            // this bind sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String thisYearRateString = null;
        java.lang.String formerYearRateString = null;
        java.lang.String fullRateString = null;
        java.lang.String userName = null;
        com.braberel.manager.ui.livingpayment.bean.PaymentCallTaskDetailBean bean = mBean;
        java.lang.String houseAddress = null;

        // Mask 0x3 covers both the bean bit and the full-rebind bit. Example: after setBean the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the bean is read; after invalidateAll they are 0x2,
        // also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all five strings stay null, so every text view is cleared.
                if (bean != null) {
                    // read bean.userName
                    userName = bean.getUserName();
                    // read bean.houseAddress
                    houseAddress = bean.getHouseAddress();
                    // read bean.thisYearRateString
                    thisYearRateString = bean.getThisYearRateString();
                    // read bean.formerYearRateString
                    formerYearRateString = bean.getFormerYearRateString();
                    // read bean.fullRateString
                    fullRateString = bean.getFullRateString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The full rate goes to tvAllPercent, this year's rate to tvCurrentYearPercent, the
            // former years' rate to tvFormerYearPercent, the user name to tvOwnerName and the
            // house address to tvTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllPercent, fullRateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentYearPercent, thisYearRateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormerYearPercent, formerYearRateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOwnerName, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, houseAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
