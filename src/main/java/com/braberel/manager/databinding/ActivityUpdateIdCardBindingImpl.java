/*
 * Concrete binding for activity_update_id_card. Construction runs mapBindings once over the
 * inflated tree, which fills an array of 19 slots from the id-to-slot table in sViewsWithIds. The
 * private constructor then casts slots 1 to 18 into the parent's fields and keeps slot 0 as the
 * root ConstraintLayout. With no layout variables and no observed fields, the dirty flag only
 * tracks the one initial pass, and executeBindings clears it without touching any view.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class ActivityUpdateIdCardBindingImpl extends ActivityUpdateIdCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot from 1 to 18; slot 0 is read as the root, so the table must
        // not hand it to another view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.braberel.manager.R.id.title_bar, 1);
        sViewsWithIds.put(R.id.container_id_card_pic, 2);
        sViewsWithIds.put(R.id.iv_front_id_card, 3);
        sViewsWithIds.put(R.id.tv_upload_example, 4);
        sViewsWithIds.put(R.id.tv_description_title, 5);
        sViewsWithIds.put(R.id.ll_personal_info_container, 6);
        sViewsWithIds.put(R.id.ll_id_card_number, 7);
        sViewsWithIds.put(R.id.tv_id_card_number, 8);
        sViewsWithIds.put(R.id.view_divider1, 9);
        sViewsWithIds.put(R.id.ll_gender, 10);
        sViewsWithIds.put(R.id.tv_gender, 11);
        sViewsWithIds.put(R.id.view_divider2, 12);
        sViewsWithIds.put(R.id.ll_birth_date, 13);
        sViewsWithIds.put(R.id.tv_birth_date, 14);
        sViewsWithIds.put(R.id.tv_confirm_content, 15);
        sViewsWithIds.put(R.id.check_sync_personal_info, 16);
        sViewsWithIds.put(R.id.tv_sync_personal_info, 17);
        sViewsWithIds.put(R.id.btn_submit, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityUpdateIdCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the 18 mapped ids plus root slot 0. Adding an id to the table without raising this
        // count would give it a slot past the array's end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateIdCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its view was mapped to, in the parent's parameter order.
        // For example, btn_submit was put at 18, so btnSubmit takes bindings[18], and title_bar at
        // 1 feeds titleBar. Reordering either side breaks this pairing.
        super(bindingComponent, root, 0
            , (com.belvabex.common.view.CommonBottomButton) bindings[18]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.belvabex.common.view.CommonTitleBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so a first binding pass is scheduled right
        // after construction.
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
            // A nonzero value covers both the initial -1 and the 1 set by invalidateAll; either
            // means the pass has not yet run.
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
        // Always false: with a local field count of 0, no observable is registered, so nothing can
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire pass; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
