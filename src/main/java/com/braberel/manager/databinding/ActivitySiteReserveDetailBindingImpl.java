/*
 * Ties activity_site_reserve_detail to its typed fields. The public constructor scans the tree
 * once through mapBindings into a 23-slot array, placing each view that carries an id according to
 * the static table. The private constructor casts slots 1 to 22 into the superclass and keeps slot
 * 0, a LinearLayout. Here slot order matches argument order one to one. The dirty-flag methods
 * share one lock-guarded long.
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
 * Finds the views of activity_site_reserve_detail; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class ActivitySiteReserveDetailBindingImpl extends ActivitySiteReserveDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 22 in the order listed, leaving 0 for the LinearLayout. A new id
        // needs the next free number and a larger count in the mapBindings call.
        sViewsWithIds.put(R.id.bottom_button, 1);
        sViewsWithIds.put(R.id.cl_order_detail, 2);
        sViewsWithIds.put(R.id.cl_site_detail_info, 3);
        sViewsWithIds.put(R.id.cl_top_info, 4);
        sViewsWithIds.put(R.id.cl_user_info, 5);
        sViewsWithIds.put(R.id.rv_site_time_list, 6);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.tv_order_money, 8);
        sViewsWithIds.put(R.id.tv_order_number, 9);
        sViewsWithIds.put(R.id.tv_order_pay_status, 10);
        sViewsWithIds.put(R.id.tv_order_pay_type, 11);
        sViewsWithIds.put(R.id.tv_order_real_money, 12);
        sViewsWithIds.put(R.id.tv_order_remark, 13);
        sViewsWithIds.put(R.id.tv_order_status, 14);
        sViewsWithIds.put(R.id.tv_order_status_tip, 15);
        sViewsWithIds.put(R.id.tv_order_time, 16);
        sViewsWithIds.put(R.id.tv_site_address, 17);
        sViewsWithIds.put(R.id.tv_site_name, 18);
        sViewsWithIds.put(R.id.tv_status, 19);
        sViewsWithIds.put(R.id.tv_user_address, 20);
        sViewsWithIds.put(R.id.tv_user_name, 21);
        sViewsWithIds.put(R.id.view_line, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySiteReserveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 table ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySiteReserveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments pass slots 1 through 22 in sequence. Casts differ between views with similar
        // ids: tv_order_status in slot 14 is a TextView, while tv_order_time in slot 16 is a
        // KeyValueTextView. Each cast must match the class used in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.belvabex.common.view.CommonBottomButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.belvabex.common.view.CommonTitleBar) bindings[7]
            , (com.braberel.manager.widget.KeyValueTextView) bindings[8]
            , (com.braberel.manager.widget.KeyValueTextView) bindings[9]
            , (com.braberel.manager.widget.KeyValueTextView) bindings[10]
            , (com.braberel.manager.widget.KeyValueTextView) bindings[11]
            , (com.braberel.manager.widget.KeyValueTextView) bindings[12]
            , (com.braberel.manager.widget.KeyValueTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.braberel.manager.widget.KeyValueTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        // Placed last so the rebind it requests sees every field set; it also swaps the all-ones
        // initial flag for 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock as the writers, since Java lets an unguarded long read be
     * torn.
     */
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole rebind here, and afterwards hasPendingBindings returns false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
