/*
 * Concrete binding for fragment_mine_layout that finds all 26 views in one walk of the tree and
 * binds no data. A static table gives each id its slot in the bindings array, and the root takes
 * slot 0. The private constructor casts each slot into the matching parent field. A single
 * dirty-flag word, guarded by this object's monitor, tracks whether a binding pass is pending.
 * invalidateAll sets it and requests a pass, and executeBindings only clears it.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class FragmentMineLayoutBindingImpl extends FragmentMineLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 25 are listed in the order the ids are assigned. Any id added to the layout
        // that needs a field must get an unused slot here, and the count in the public constructor
        // must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_bg, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.cl_mine_info, 5);
        sViewsWithIds.put(R.id.mine_head_image, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_switch_role, 8);
        sViewsWithIds.put(R.id.tv_identify, 9);
        sViewsWithIds.put(R.id.tv_completed_task, 10);
        sViewsWithIds.put(R.id.view_left_click_area, 11);
        sViewsWithIds.put(R.id.view_right_click_area, 12);
        sViewsWithIds.put(R.id.cl_content, 13);
        sViewsWithIds.put(R.id.cm_my_motivation, 14);
        sViewsWithIds.put(R.id.cm_my_income, 15);
        sViewsWithIds.put(R.id.cl_my_notice, 16);
        sViewsWithIds.put(R.id.tv_notice_number, 17);
        sViewsWithIds.put(R.id.iv_notice_right, 18);
        sViewsWithIds.put(R.id.view_line1, 19);
        sViewsWithIds.put(R.id.cl_wait_upload, 20);
        sViewsWithIds.put(R.id.tv_wait_upload_number, 21);
        sViewsWithIds.put(R.id.iv_wait_upload_right, 22);
        sViewsWithIds.put(R.id.view_line_2, 23);
        sViewsWithIds.put(R.id.cm_download_data, 24);
        sViewsWithIds.put(R.id.cl_setting, 25);
    }

    public FragmentMineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the root in slot 0 plus the 25 table entries. A size smaller than
        // the highest slot plus one would leave no room for the last entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not the slot order. For example, the
        // first argument, clContent, takes bindings[13] because cl_content maps to 13.
        // refreshLayout takes bindings[0], the root, and viewLine2 takes bindings[23], keyed by
        // R.id.view_line_2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[24]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[15]
            , (com.braberel.manager.widget.CommonMenuItem) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (com.braberel.manager.view.CircleImgView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[12]
            );
        // refreshLayout is the root, so clearing its tag removes the binding marker found during
        // the walk.
        this.refreshLayout.setTag(null);
        // Stores this binding on the root so the binding can be looked up again from the view.
        setRootTag(root);
        // The field initializer has just set mDirtyFlags to all ones. This replaces it with 1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has no variables needing their own bits.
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
            // The layout declares no variables, so the id is ignored and the result is true for
            // any input.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a pass only marks bindings as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
