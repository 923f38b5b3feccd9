/*
 * Concrete row binding for item_workbench_task. Its constructor looks up five views: the root and
 * two text views by index, and ivIcon and llTags by id. It then marks everything dirty. setBean
 * and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits. When either bit is set, it writes the task's
 * title and its finish/surplus counts into the two text views.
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
 * Finds the views of item_workbench_task; executeBindings writes nothing, as the layout binds no expressions here.
 */
public class ItemWorkbenchTaskBindingImpl extends ItemWorkbenchTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The mapped slot numbers are the indexes into the array that mapBindings fills, so
        // bindings[3] is the icon and bindings[4] is the tag row.
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.ll_tags, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemWorkbenchTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root, 1 and 2 are the text views, and 3 and 4 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWorkbenchTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on each looked-up view once it has been stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can return it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but executeBindings tests the mask 0x3. A pending
                // bean bit (0x1) replaced by 0x2 still causes a full rewrite of both texts.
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
        // The same id that setBean passes to notifyPropertyChanged. It is the only variable this
        // layout accepts.
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.home.workbench.bean.WorkbenchTask) variable);
        }
        else {
            // A false result tells the caller that this layout has no variable with that id. The
            // value is then ignored, not cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.braberel.manager.ui.home.workbench.bean.WorkbenchTask Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // The flag is set before requesting a rebind, so the scheduled executeBindings finds
            // the bean bit set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 was passed as the local field count), so a change
        // notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setBean that arrives during the writes
        // below sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braberel.manager.ui.home.workbench.bean.WorkbenchTask bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean clears the title text rather than leaving the previous row's title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bean != null ? bean.getTitle() : null);
            // Formats R.string.workbench_task_counts with finishCount and surplusCount, in that
            // order. A null bean clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bean == null ? null : getRoot().getContext()
                    .getString(R.string.workbench_task_counts, bean.getFinishCount(), bean.getSurplusCount()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
