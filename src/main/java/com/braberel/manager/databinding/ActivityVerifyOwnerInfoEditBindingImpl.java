/*
 * Binds the views of the owner-info edit layout into the fields of
 * ActivityVerifyOwnerInfoEditBinding through androidx data binding. A static table gives each view
 * id a slot in a 58-entry array. The public constructor has mapBindings walk the inflated tree and
 * fill that array, and the private constructor casts each slot into the superclass constructor. No
 * variables or observable fields are bound, so the rebind cycle only moves a dirty flag:
 * invalidateAll raises it at construction, requestRebind schedules executeBindings, and
 * executeBindings clears it, which hasPendingBindings reports.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ActivityVerifyOwnerInfoEditBindingImpl extends ActivityVerifyOwnerInfoEditBinding  {

    /**
     * Null, so mapBindings treats no child as an included layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, from 1 to 57, because slot 0 is
        // kept for the root. Each number must be unique and below the count of 58 passed to
        // mapBindings. Otherwise two views share a slot or the index falls outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.tv_refuse_reason, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.tv_name_hint, 6);
        sViewsWithIds.put(R.id.et_input_name, 7);
        sViewsWithIds.put(R.id.view_line_1, 8);
        sViewsWithIds.put(R.id.tv_sex_hint, 9);
        sViewsWithIds.put(R.id.rg_sex, 10);
        sViewsWithIds.put(R.id.rb_male, 11);
        sViewsWithIds.put(R.id.rb_female, 12);
        sViewsWithIds.put(R.id.view_line_9, 13);
        sViewsWithIds.put(R.id.cm_identify, 14);
        sViewsWithIds.put(R.id.view_line_3, 15);
        sViewsWithIds.put(R.id.tv_age_hint, 16);
        sViewsWithIds.put(R.id.cb_estimate_age, 17);
        sViewsWithIds.put(R.id.et_input_age, 18);
        sViewsWithIds.put(R.id.tv_birth_date, 19);
        sViewsWithIds.put(R.id.cl_phone_info, 20);
        sViewsWithIds.put(R.id.view_line_2, 21);
        sViewsWithIds.put(R.id.cm_add_phone, 22);
        sViewsWithIds.put(R.id.rv_phone_list, 23);
        sViewsWithIds.put(R.id.view_line_6, 24);
        sViewsWithIds.put(R.id.cm_regular, 25);
        sViewsWithIds.put(R.id.view_line_11, 26);
        sViewsWithIds.put(R.id.cm_card_type, 27);
        sViewsWithIds.put(R.id.view_line_12, 28);
        sViewsWithIds.put(R.id.tv_card_number_hint, 29);
        sViewsWithIds.put(R.id.et_input_card, 30);
        sViewsWithIds.put(R.id.view_line_4, 31);
        sViewsWithIds.put(R.id.cm_marital_status, 32);
        sViewsWithIds.put(R.id.view_line_17, 33);
        sViewsWithIds.put(R.id.rv_parking_list, 34);
        sViewsWithIds.put(R.id.view_line_15, 35);
        sViewsWithIds.put(R.id.cm_politics_status, 36);
        sViewsWithIds.put(R.id.view_line_16, 37);
        sViewsWithIds.put(R.id.tv_baby_sitter_hint, 38);
        sViewsWithIds.put(R.id.rg_baby_sitter, 39);
        sViewsWithIds.put(R.id.rb_baby_sitter_yes, 40);
        sViewsWithIds.put(R.id.rb_baby_sitter_no, 41);
        sViewsWithIds.put(R.id.view_line_5, 42);
        sViewsWithIds.put(R.id.cm_importance, 43);
        sViewsWithIds.put(R.id.view_line_7, 44);
        sViewsWithIds.put(R.id.cm_health_status, 45);
        sViewsWithIds.put(R.id.view_line_13, 46);
        sViewsWithIds.put(R.id.cm_pet, 47);
        sViewsWithIds.put(R.id.view_line_14, 48);
        sViewsWithIds.put(R.id.tv_hobby_hint, 49);
        sViewsWithIds.put(R.id.et_input_hobby, 50);
        sViewsWithIds.put(R.id.view_line_8, 51);
        sViewsWithIds.put(R.id.cm_dwell_status, 52);
        sViewsWithIds.put(R.id.view_line_10, 53);
        sViewsWithIds.put(R.id.cl_remark_info, 54);
        sViewsWithIds.put(R.id.tv_remark_hint, 55);
        sViewsWithIds.put(R.id.tv_remark, 56);
        sViewsWithIds.put(R.id.btn, 57);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVerifyOwnerInfoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings allocates an Object[58] and puts the tagged root in slot 0. It puts each
        // view whose id is in sViewsWithIds at the mapped slot, so R.id.btn lands in bindings[57]
        // and R.id.bar in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyOwnerInfoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not array order: slot 1
        // (bar) is passed first and slot 57 (btn) second. Each cast must match the view's class in
        // the layout, or construction fails with a ClassCastException. The 0 is the number of
        // observable local fields, so no change listeners are registered.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.belvabex.common.view.CommonBottomButton) bindings[57]
            , (android.widget.CheckBox) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[22]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[27]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[52]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[45]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[14]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[43]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[32]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[47]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[36]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[25]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[50]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RadioButton) bindings[41]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[39]
            , (android.widget.RadioGroup) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[13]
            );
        // The root ConstraintLayout is not in sViewsWithIds and gets no superclass field, so it is
        // held here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, leaving the view's tag free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later DataBindingUtil.getBinding(root)
        // returns it.
        setRootTag(root);
        // Raises the dirty flag and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables to give their own bits; any
                // nonzero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings for a later
        // frame instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, 0x1 right after construction gives true, and 0 after executeBindings
            // gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any variable id and returns true on every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass, because there are no expressions
            // to evaluate or write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
