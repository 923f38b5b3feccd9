/*
 * Connects the 43 id'd views of fragment_check_task_add_issue to the fields of
 * FragmentCheckTaskAddIssueBinding. mapBindings fills a 44-slot array from the tree. Slot 0 is the
 * root LinearLayout, and slots 1 to 43 are filled according to sViewsWithIds. The private
 * constructor casts each slot to its concrete view type and passes it up in slot order. There are
 * no variables or observed fields. The only state is mDirtyFlags, which invalidateAll sets to 0x1,
 * executeBindings clears and hasPendingBindings tests, each under the binding's lock.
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
 * Finds the views of fragment_check_task_add_issue; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class FragmentCheckTaskAddIssueBindingImpl extends FragmentCheckTaskAddIssueBinding  {

    /**
     * No included layouts are bound as child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots follow the id names in alphabetical order, from btn_submit at 1 to view_line3 at 43.
     * That lets the constructor read slots 1 to 43 in sequence.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 1);
        sViewsWithIds.put(R.id.cl_add_pic, 2);
        sViewsWithIds.put(R.id.cl_address, 3);
        sViewsWithIds.put(R.id.cl_anim_show, 4);
        sViewsWithIds.put(R.id.cl_content_info, 5);
        sViewsWithIds.put(R.id.cl_top_info, 6);
        sViewsWithIds.put(R.id.et_add_desc, 7);
        sViewsWithIds.put(R.id.et_add_idea, 8);
        sViewsWithIds.put(R.id.iv_add_pic, 9);
        sViewsWithIds.put(R.id.iv_address, 10);
        sViewsWithIds.put(R.id.iv_anim_show, 11);
        // Each of the five RadioButtons gets its own slot (12 to 16), separate from the RadioGroup
        // at slot 17, so each can be reached directly.
        sViewsWithIds.put(R.id.rb_level_1, 12);
        sViewsWithIds.put(R.id.rb_level_2, 13);
        sViewsWithIds.put(R.id.rb_level_3, 14);
        sViewsWithIds.put(R.id.rb_level_4, 15);
        sViewsWithIds.put(R.id.rb_level_5, 16);
        sViewsWithIds.put(R.id.rg_level_list, 17);
        sViewsWithIds.put(R.id.rv_pic_list, 18);
        sViewsWithIds.put(R.id.tv_address, 19);
        sViewsWithIds.put(R.id.tv_address_hint, 20);
        sViewsWithIds.put(R.id.tv_address_title, 21);
        sViewsWithIds.put(R.id.tv_improve_idea, 22);
        sViewsWithIds.put(R.id.tv_issue_hint, 23);
        sViewsWithIds.put(R.id.tv_issue_title, 24);
        sViewsWithIds.put(R.id.tv_level_hint, 25);
        sViewsWithIds.put(R.id.tv_level_important_tip, 26);
        sViewsWithIds.put(R.id.tv_level_title, 27);
        sViewsWithIds.put(R.id.tv_look_check_standard, 28);
        sViewsWithIds.put(R.id.tv_look_check_standard_hint, 29);
        sViewsWithIds.put(R.id.tv_partition, 30);
        sViewsWithIds.put(R.id.tv_partition_hint, 31);
        sViewsWithIds.put(R.id.tv_partition_name, 32);
        sViewsWithIds.put(R.id.tv_photo_hint, 33);
        sViewsWithIds.put(R.id.tv_photo_title, 34);
        sViewsWithIds.put(R.id.tv_problem_hint, 35);
        sViewsWithIds.put(R.id.tv_reselect, 36);
        // tv_speak_idea and tv_speak_issue (slots 37, 38) are cast to SpeakRecordView rather than
        // TextView in the constructor, so their layout elements must be that type.
        sViewsWithIds.put(R.id.tv_speak_idea, 37);
        sViewsWithIds.put(R.id.tv_speak_issue, 38);
        sViewsWithIds.put(R.id.tv_standard_name, 39);
        sViewsWithIds.put(R.id.tv_title, 40);
        sViewsWithIds.put(R.id.view_line, 41);
        sViewsWithIds.put(R.id.view_line2, 42);
        sViewsWithIds.put(R.id.view_line3, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCheckTaskAddIssueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 = root plus 43 views; the largest slot in sViewsWithIds must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentCheckTaskAddIssueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other layouts here, parameter order equals slot order: btn_submit is cast
        // from slot 1, the five ConstraintLayouts from 2 to 6, and so on to the three Views at 41
        // to 43. Adding an id in the middle of the list shifts every later slot, and each cast
        // below must shift with it.
        super(bindingComponent, root, 0
            , (com.belvabex.common.view.CommonBottomButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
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
            , (com.braberel.manager.view.SpeakRecordView) bindings[37]
            , (com.braberel.manager.view.SpeakRecordView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[43]
            );
        // Requires the layout's root element to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        this.mboundView0.setTag(null);
        // Associates this binding with the root so it can be retrieved from that view later.
        setRootTag(root);
        // Placed after all field assignments because it schedules a rebind of this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag this binding uses.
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
