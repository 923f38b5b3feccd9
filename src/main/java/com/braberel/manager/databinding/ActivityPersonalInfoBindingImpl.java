/*
 * Wires the personal info screen's fourteen named views into the superclass fields and tracks
 * whether a rebind is pending. mapBindings walks the root using the static id table and fills a
 * fifteen-slot array, and the private constructor casts each slot. The dirty-flag methods report
 * and clear pending work. No variables or observable fields are bound, so executing bindings only
 * resets the flag.
 */
package com.braberel.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberel.manager.R;

public class ActivityPersonalInfoBindingImpl extends ActivityPersonalInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the order of the ids here, with slot 0 kept for the root
        // ConstraintLayout; fourteen ids plus the root give the count of 15 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.mine_change_head_layout, 2);
        sViewsWithIds.put(R.id.mine_head_image, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.mine_nameTv, 5);
        sViewsWithIds.put(R.id.userActorTv, 6);
        sViewsWithIds.put(R.id.mine_change_phone_layout, 7);
        sViewsWithIds.put(R.id.mine_change_id_card_layout, 8);
        sViewsWithIds.put(R.id.cm_job_number, 9);
        sViewsWithIds.put(R.id.cm_job_number_name, 10);
        sViewsWithIds.put(R.id.mine_change_sex_layout, 11);
        sViewsWithIds.put(R.id.mine_project_maintain, 12);
        sViewsWithIds.put(R.id.mine_change_birthday_layout, 13);
        sViewsWithIds.put(R.id.mine_change_psd_layout, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPersonalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 9, cm_job_number,
        // comes first and slot 1, the title bar, is twelfth.
        super(bindingComponent, root, 0
            , (com.braberel.manager.widget.CommonMenuItem) bindings[9]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[10]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[8]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[7]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[14]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[11]
            , (com.braberel.manager.view.CircleImgView) bindings[3]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[5]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[12]
            , (com.belvabex.common.view.CommonTitleBar) bindings[1]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Nothing is stored; every id, known or not, gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding watches no observable fields; the superclass was given
        // a count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the same lock as invalidateAll and hasPendingBindings; resetting to 0 is all a
        // pass does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
