/*
 * Connects the inflated record-layout tree to the typed fields of
 * ActivitySuperviseHistoryRecordLayoutBinding. The public constructor runs mapBindings over the
 * tree, which puts each view listed in sViewsWithIds into a fixed slot of an 18-entry array. The
 * private constructor then casts those slots into the parent's fields. mDirtyFlags is the only
 * mutable state. invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is non-zero; all three take the binding's own lock.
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
 * Finds the views of activity_supervise_history_record_layout; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class ActivitySuperviseHistoryRecordLayoutBindingImpl extends ActivitySuperviseHistoryRecordLayoutBinding  {

    /**
     * Null, so no included layout is turned into a child binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Key is a view id, value its slot in the bindings array; slot 0 is reserved for the root
     * LinearLayout, so the 17 ids use slots 1 to 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rv_pic_list, 2);
        sViewsWithIds.put(R.id.tv_standard_score, 3);
        sViewsWithIds.put(R.id.tv_standard_desc, 4);
        sViewsWithIds.put(R.id.tv_total_count, 5);
        sViewsWithIds.put(R.id.tv_current_position, 6);
        sViewsWithIds.put(R.id.tv_record_type, 7);
        sViewsWithIds.put(R.id.tv_score, 8);
        sViewsWithIds.put(R.id.tv_check_name, 9);
        sViewsWithIds.put(R.id.tv_record_time, 10);
        sViewsWithIds.put(R.id.tv_opinion, 11);
        sViewsWithIds.put(R.id.tv_opinion_hint, 12);
        sViewsWithIds.put(R.id.view_line, 13);
        sViewsWithIds.put(R.id.tv_record_desc, 14);
        sViewsWithIds.put(R.id.tv_pre_position, 15);
        sViewsWithIds.put(R.id.tv_next_position, 16);
        sViewsWithIds.put(R.id.bottom_button, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySuperviseHistoryRecordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 must stay one more than the largest slot in sViewsWithIds, otherwise slot 17
        // (bottom_button) would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySuperviseHistoryRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, not slot order: bottomButton comes from
        // slot 17, rvPicList from 2, titleBar from 1, and so on, matching the static block. A
        // wrong index yields a ClassCastException or the wrong view.
        super(bindingComponent, root, 0
            , (com.belvabex.common.view.CommonTwoButton) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.belvabex.common.view.CommonTitleBar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            );
        // Slot 0 holds the root, so this cast requires the layout's root element to be a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for this root view can
        // return this instance.
        setRootTag(root);
        // Runs only after every field is assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the single flag here; once set, hasPendingBindings returns true until
        // executeBindings clears it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
