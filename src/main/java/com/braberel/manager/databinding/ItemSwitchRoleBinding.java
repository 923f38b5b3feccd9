/*
 * Holds typed references to the four views of the item_switch_role layout, including a
 * CheckedTextView and the ConstraintLayout clItem. It also holds the SwitchRoleBean bound to them.
 * Instances are made by the inflate overloads from the layout, or by bind from a view already
 * inflated from it. In both cases ViewDataBinding creates the concrete subclass, which implements
 * setBean.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.ui.role.bean.SwitchRoleBean;

public abstract class ItemSwitchRoleBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView check;

  /**
   * The subclass takes this from slot 0, so clItem is the layout's root view itself.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Written only by the subclass's setBean; null until then.
   */
  @Bindable
  protected SwitchRoleBean mBean;

  protected ItemSwitchRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView check, ConstraintLayout clItem, TextView tvName, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.clItem = clItem;
    this.tvName = tvName;
    this.tvRoleName = tvRoleName;
  }

  public abstract void setBean(@Nullable SwitchRoleBean bean);

  @Nullable
  public SwitchRoleBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemSwitchRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards to the overload that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new view is added to root, following
    // LayoutInflater.
    return ViewDataBinding.<ItemSwitchRoleBinding>inflateInternal(inflater, R.layout.item_switch_role, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSwitchRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is neither attached nor sized by a container's
    // layout params.
    return ViewDataBinding.<ItemSwitchRoleBinding>inflateInternal(inflater, R.layout.item_switch_role, null, false, component);
  }

  public static ItemSwitchRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSwitchRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind producing this binding type for the layout id.
    return (ItemSwitchRoleBinding)bind(component, view, R.layout.item_switch_role);
  }
}
