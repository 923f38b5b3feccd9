/*
 * Wires the five-tab main layout to its typed binding: mapBindings walks the view tree from root
 * and fills fifteen slots, slot 0 with the root LinearLayout and slots 1 to 14 with the views
 * whose ids are listed in the static map. The private constructor then hands those slots to the
 * parent in its own parameter order. No variables or observable fields exist, so the rebind cycle
 * only moves the dirty flag from set to cleared.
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
 * Finds the views of activity_main_layout; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class ActivityMainLayoutBindingImpl extends ActivityMainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered by this list, not by tab: buttons take 1 to 5, viewDot takes 6, and
        // images and texts share 7 to 14 in mixed order.
        sViewsWithIds.put(R.id.tab_first_btn, 1);
        sViewsWithIds.put(R.id.tab_second_btn, 2);
        sViewsWithIds.put(R.id.tab_third_btn, 3);
        sViewsWithIds.put(R.id.tab_fourth_btn, 4);
        sViewsWithIds.put(R.id.tab_fifth_btn, 5);
        sViewsWithIds.put(R.id.view_dot, 6);
        sViewsWithIds.put(R.id.tab_first_img, 7);
        sViewsWithIds.put(R.id.tab_fifth_txt, 8);
        sViewsWithIds.put(R.id.tab_second_img, 9);
        sViewsWithIds.put(R.id.tab_second_txt, 10);
        sViewsWithIds.put(R.id.tab_fourth_img, 11);
        sViewsWithIds.put(R.id.tab_fourth_txt, 12);
        sViewsWithIds.put(R.id.tab_fifth_img, 13);
        sViewsWithIds.put(R.id.tab_first_txt, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order groups each tab's button, image and text, with tab five first:
        // bindings[5], bindings[13], bindings[8]; a mismatched view class fails its cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Slot 0 holds the root found by mapBindings; clearing its tag before setRootTag leaves
        // only this binding recorded on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; 1 is the only bit this binding uses.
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
