/*
 * Concrete binding for fragment_verify_guide, whose root is the NestedScrollView. Construction
 * maps the root to slot 0 and the two views with ids to slots 1 and 2, then casts them into the
 * parent's fields. With no variables in the layout, the remaining methods only set, report and
 * clear one dirty flag.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class FragmentVerifyGuideBindingImpl extends FragmentVerifyGuideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root takes slot 0 without an id entry, so these ids start at 1.
    sViewsWithIds.put(R.id.tv_choose_version, 1);
    sViewsWithIds.put(R.id.web_view, 2);
  }

  public FragmentVerifyGuideBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, tv_choose_version at 1 and web_view at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentVerifyGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in bindings[0] becomes scrollView; the other slots follow their id mapping.
    super(bindingComponent, root, 0
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (com.belvabex.weight.uama_webview.BridgeWebView) bindings[2]
        );
    // Clears the root's tag through scrollView, because that field holds the root.
    this.scrollView.setTag(null);
    // Stores this binding on the root so later lookups from that view return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One pending bit replaces the all-ones starting value before a pass is scheduled.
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
    // No variables exist, so every id counts as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a pass only clears the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
