/*
 * Exposes a final handle to tvContent, a NormalBottomSelectBean slot, and static entry points that
 * inflate item_normal_bottom_select or wrap an existing root. The subclass's setBean stores the
 * bean and schedules a rebind that writes its name into tvContent, and getBean returns the last
 * stored value. Overloads without a component pass DataBindingUtil's default one to the deprecated
 * overloads, which call the ViewDataBinding helpers with this layout's id.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.NormalBottomSelectBean;

/**
 * Typed view holder for item_normal_bottom_select with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemNormalBottomSelectBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected NormalBottomSelectBean mBean;

  protected ItemNormalBottomSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  /**
   * Set the bean through this so the binding is marked dirty; giving the same bean a new name
   * afterwards is not observed.
   */
  public abstract void setBean(@Nullable NormalBottomSelectBean bean);

  @Nullable
  public NormalBottomSelectBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemNormalBottomSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemNormalBottomSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false lets root supply only layout params, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ItemNormalBottomSelectBinding>inflateInternal(inflater, R.layout.item_normal_bottom_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNormalBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemNormalBottomSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the caller must add the returned root to a container.
    return ViewDataBinding.<ItemNormalBottomSelectBinding>inflateInternal(inflater, R.layout.item_normal_bottom_select, null, false, component);
  }

  public static ItemNormalBottomSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemNormalBottomSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_normal_bottom_select.
    return (ItemNormalBottomSelectBinding)bind(component, view, R.layout.item_normal_bottom_select);
  }
}
