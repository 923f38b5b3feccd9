/*
 * Concrete binding for fragment_special_panel_feedback that finds its views once, at construction,
 * and hands them to the parent's fields. A static table maps each view id to a slot in the array
 * that mapBindings fills from the inflated tree, and the private constructor casts each slot to
 * its field's type. The layout declares no variables or expressions, so the dirty flag only
 * records whether a pass is pending. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

public class FragmentSpecialPanelFeedbackBindingImpl extends FragmentSpecialPanelFeedbackBinding {

  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its index in the bindings array; slot 0 is left for the root, so the
    // ids take 1 to 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_panel_photo_layout, 1);
    sViewsWithIds.put(R.id.tv_panel_photo_important, 2);
    sViewsWithIds.put(R.id.tv_panel_photo_hint, 3);
    sViewsWithIds.put(R.id.pic_view, 4);
    sViewsWithIds.put(R.id.pic_show_view, 5);
    sViewsWithIds.put(R.id.input_panel_read_value, 6);
    sViewsWithIds.put(R.id.infraredBtn, 7);
    sViewsWithIds.put(R.id.last_panel_read_value, 8);
    sViewsWithIds.put(R.id.current_panel_real_value, 9);
    sViewsWithIds.put(R.id.last_panel_real_value, 10);
    sViewsWithIds.put(R.id.cl_abnormal_setting, 11);
    sViewsWithIds.put(R.id.tv_abnormal_setting, 12);
    sViewsWithIds.put(R.id.bottom_btn, 13);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentSpecialPanelFeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs 14 slots: the root at 0 plus one for each of the thirteen ids, whose largest
    // index is 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentSpecialPanelFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable fields, then each view from the slot sViewsWithIds gave its id. For
    // example, R.id.bottom_btn maps to 13, so bottomBtn receives bindings[13], and
    // R.id.cl_panel_photo_layout maps to 1, so clPanelPhotoLayout receives bindings[1].
    super(bindingComponent, root, 0
        , (com.belvabex.common.view.CommonTwoButton) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.braberel.manager.view.PanelReadValueView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (com.braberel.manager.view.PanelReadValueView) bindings[6]
        , (com.braberel.manager.view.PanelReadValueView) bindings[8]
        , (com.braberel.manager.view.PanelReadValueView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.braberel.manager.view.CommonAddPicView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root ConstraintLayout sits in slot 0 and has no public field, so it is kept here.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, which mapping used to place the root in slot 0.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that a later lookup from that view returns this
    // instance.
    setRootTag(root);
    // Runs last, once every field is set, and schedules the first pass over the bound views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because there is nothing finer to track; this replaces the all-ones
      // starting value with 1.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings hold while
      // writing them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a pass only clears the flags. After that,
      // hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
