/*
 * Binds a VerifyFaqBean to one item_verify_faq_layout row. Three labelled views are mapped into
 * the superclass, while the answer view is looked up by id afterwards. Both setBean and
 * invalidateAll set dirty bits and request a rebind. executeBindings then clears the flags and
 * copies getQuestion into tvQuestion and getAnswer into the answer view, leaving both empty when
 * the bean is null.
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
 * Finds the views of item_verify_faq_layout; executeBindings writes the question and its answer.
 */
public class ItemVerifyFaqLayoutBindingImpl extends ItemVerifyFaqLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow these ids and are cast to TextView in the constructor; the root
        // takes slot 0, so there are four slots in all.
        sViewsWithIds.put(R.id.tv_index_a, 1);
        sViewsWithIds.put(R.id.tv_index_q, 2);
        sViewsWithIds.put(R.id.tv_question, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Null when the layout has no tv_answer view, since it is found by id rather than mapped;
     * executeBindings checks for that.
     */
    private final android.widget.TextView mboundViewAnswer;

    public ItemVerifyFaqLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVerifyFaqLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundViewAnswer = root.findViewById(R.id.tv_answer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit; the bean uses 0x1.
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
        // Id 1 is the bean; any other id returns false.
        if (1 == variableId) {
            setBean((com.braberel.manager.ui.visitowner.bean.VerifyFaqBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.braberel.manager.ui.visitowner.bean.VerifyFaqBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        // tvQuestion, set by the superclass from the mapped array, is written with no null check,
        // and a null bean blanks its text. The flags are not read, so both views are rewritten on
        // every pass.
        tvQuestion.setText(mBean == null ? null : mBean.getQuestion());
        if (mboundViewAnswer != null) {
            mboundViewAnswer.setText(mBean == null ? null : mBean.getAnswer());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
