/*
 * Concrete binding for fragment_tools. At construction it maps the six views with ids, plus the
 * root, into a seven-slot array and casts each one into the parent's fields. The root
 * ConstraintLayout has no public field and is held privately. The layout has no variables or
 * expressions, so the remaining methods only keep a dirty flag: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class FragmentToolsBindingImpl extends FragmentToolsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers differ from the field order. toolBar takes slot 1 and appBarLayout slot 3, and
    // the constructor below reads each field from its own slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.app_bar_layout, 3);
    sViewsWithIds.put(R.id.rv_common_list, 4);
    sViewsWithIds.put(R.id.tl_Tab, 5);
    sViewsWithIds.put(R.id.rv_service_list, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentToolsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 and the six ids at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable fields, then the views in field order, each taken from its mapped slot;
    // appBarLayout comes from bindings[3] and toolBar from bindings[1].
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[5]
        , (android.view.View) bindings[1]
        );
    // The root has no entry in sViewsWithIds; it lands in slot 0 and is kept in this private
    // field.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root so it can later be retrieved from that view.
    setRootTag(root);
    // Runs after all fields are assigned and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces whatever the flags hold, including the all-ones initial value, with a single
      // pending bit.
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
    // No variables exist in this layout, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a pass only clears the flags, so hasPendingBindings turns
      // false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
