/*
 * Concrete binding for fragment_verify_faq_layout, in which the root itself is the refresh layout,
 * so both slots of the mapped array end up in public fields. Construction maps the root to slot 0
 * and rv_list to slot 1. Because the layout has no variables, the rest only tracks a single dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class FragmentVerifyFaqLayoutBindingImpl extends FragmentVerifyFaqLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the list needs an id entry; the root takes slot 0 without one.
    sViewsWithIds.put(R.id.rv_list, 1);
  }

  public FragmentVerifyFaqLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and rv_list at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentVerifyFaqLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root and becomes refreshLayout; bindings[1] becomes rvList.
    super(bindingComponent, root, 0
        , (yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Clears the root's tag through refreshLayout, because that field holds the root.
    this.refreshLayout.setTag(null);
    // Stores this binding on the root so it can be retrieved from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets one pending bit, replacing the all-ones starting value, then schedules a pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the lock used by the writers.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so any id is accepted and nothing is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a pass only resets the flags to 0.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
