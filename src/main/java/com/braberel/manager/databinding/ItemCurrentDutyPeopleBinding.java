/*
 * Declares the typed binding for the item_current_duty_people layout. Every inflate and bind
 * factory ends in ViewDataBinding with that one layout id, and the data binding library returns
 * the concrete subclass that implements setBean. Callers pass a DutyPeopleBean to setBean, which
 * stores it in mBean and schedules the text update; getBean reads it back. The head icon is
 * exposed as a public field, and the shown subclass never writes to it, so callers set its image
 * themselves.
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
import com.braberel.manager.ui.home.workbench.bean.DutyPeopleBean;

/**
 * Typed view holder for item_current_duty_people with 1 view. Each is final and set once in the constructor.
 */
public abstract class ItemCurrentDutyPeopleBinding extends ViewDataBinding {

  /**
   * Filled once by the subclass from slot 4 of its mapped views and never reassigned.
   */
  @NonNull
  public final ImageView iconHead;

  /**
   * Null until setBean is first called; only the subclass writes it.
   */
  @Bindable
  protected DutyPeopleBean mBean;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
   * passes 0.
   */
  protected ItemCurrentDutyPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconHead = iconHead;
  }

  /**
   * An implementation stores the bean in mBean, marks the binding dirty and requests a rebind, so
   * the views change on a later pass rather than during this call.
   */
  public abstract void setBean(@Nullable DutyPeopleBean bean);

  @Nullable
  public DutyPeopleBean getBean() {
    // Returns whatever setBean last stored, null included.
    return mBean;
  }

  @NonNull
  public static ItemCurrentDutyPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which DataBindingUtil returns as null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCurrentDutyPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCurrentDutyPeopleBinding>inflateInternal(inflater, R.layout.item_current_duty_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCurrentDutyPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCurrentDutyPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCurrentDutyPeopleBinding>inflateInternal(inflater, R.layout.item_current_duty_people, null, false, component);
  }

  public static ItemCurrentDutyPeopleBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_current_duty_people instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCurrentDutyPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCurrentDutyPeopleBinding)bind(component, view, R.layout.item_current_duty_people);
  }
}
