/*
 * Declares the typed binding for the item_current_patrol_people layout. The inflate overloads and
 * bind factories all go through ViewDataBinding with that layout id and get back the concrete
 * subclass that implements setBean. A PatrolPeopleBean given to setBean is kept in mBean and
 * returned by getBean, while the subclass schedules the text update. The head icon is a public
 * field that the shown subclass never writes, so its image is up to the caller.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;
import com.braberel.manager.ui.home.workbench.bean.PatrolPeopleBean;

/**
 * Typed view holder for item_current_patrol_people with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemCurrentPatrolPeopleBinding extends ViewDataBinding {

  /**
   * Set once by the subclass from slot 4 of the mapped views and never changed afterwards.
   */
  @NonNull
  public final ImageView iconHead;

  /**
   * Null until the first setBean; written only by the subclass.
   */
  @Bindable
  protected PatrolPeopleBean mBean;

  /**
   * _localFieldCount counts the observable fields the subclass watches; the shown subclass passes
   * 0.
   */
  protected ItemCurrentPatrolPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconHead = iconHead;
  }

  /**
   * An implementation keeps the bean in mBean and requests a rebind, so the texts change on a
   * later pass, not inside this call.
   */
  public abstract void setBean(@Nullable PatrolPeopleBean bean);

  @Nullable
  public PatrolPeopleBean getBean() {
    // Gives back the last value passed to setBean, which may be null.
    return mBean;
  }

  @NonNull
  public static ItemCurrentPatrolPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Takes the default component from DataBindingUtil, null unless one was registered there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCurrentPatrolPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCurrentPatrolPeopleBinding>inflateInternal(inflater, R.layout.item_current_patrol_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCurrentPatrolPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attach, so the new root has no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCurrentPatrolPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCurrentPatrolPeopleBinding>inflateInternal(inflater, R.layout.item_current_patrol_people, null, false, component);
  }

  public static ItemCurrentPatrolPeopleBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from item_current_patrol_people.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCurrentPatrolPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCurrentPatrolPeopleBinding)bind(component, view, R.layout.item_current_patrol_people);
  }
}
