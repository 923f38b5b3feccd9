/*
 * Declares the main layout's binding type: fourteen final view references, filled once by a
 * subclass constructor, plus static factories that either inflate R.layout.activity_main_layout or
 * bind an already inflated view. The non-deprecated factories fill in
 * DataBindingUtil.getDefaultComponent() and pass through to the deprecated Object-typed overloads,
 * which call ViewDataBinding.inflateInternal or bind. Tabs one, two, four and five each get a
 * button, image and text field; the third tab has only its button, and viewDot is typed as a plain
 * View.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;

/**
 * Typed view holder for activity_main_layout with 14 views. Each is final and set once in the constructor.
 */
public abstract class ActivityMainLayoutBinding extends ViewDataBinding {

  @NonNull
  public final Button tabFifthBtn;

  @NonNull
  public final ImageView tabFifthImg;

  @NonNull
  public final TextView tabFifthTxt;

  @NonNull
  public final Button tabFirstBtn;

  @NonNull
  public final ImageView tabFirstImg;

  @NonNull
  public final TextView tabFirstTxt;

  @NonNull
  public final Button tabFourthBtn;

  @NonNull
  public final ImageView tabFourthImg;

  @NonNull
  public final TextView tabFourthTxt;

  @NonNull
  public final Button tabSecondBtn;

  @NonNull
  public final ImageView tabSecondImg;

  @NonNull
  public final TextView tabSecondTxt;

  @NonNull
  public final Button tabThirdBtn;

  @NonNull
  public final View viewDot;

  /**
   * Stores each view as passed, in parameter order; the super call hands the component, root and
   * observable-field count to ViewDataBinding.
   */
  protected ActivityMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button tabFifthBtn, ImageView tabFifthImg, TextView tabFifthTxt, Button tabFirstBtn, ImageView tabFirstImg, TextView tabFirstTxt, Button tabFourthBtn, ImageView tabFourthImg, TextView tabFourthTxt, Button tabSecondBtn, ImageView tabSecondImg, TextView tabSecondTxt, Button tabThirdBtn, View viewDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabFifthBtn = tabFifthBtn;
    this.tabFifthImg = tabFifthImg;
    this.tabFifthTxt = tabFifthTxt;
    this.tabFirstBtn = tabFirstBtn;
    this.tabFirstImg = tabFirstImg;
    this.tabFirstTxt = tabFirstTxt;
    this.tabFourthBtn = tabFourthBtn;
    this.tabFourthImg = tabFourthImg;
    this.tabFourthTxt = tabFourthTxt;
    this.tabSecondBtn = tabSecondBtn;
    this.tabSecondImg = tabSecondImg;
    this.tabSecondTxt = tabSecondTxt;
    this.tabThirdBtn = tabThirdBtn;
    this.viewDot = viewDot;
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers without a DataBindingComponent get the app-wide one,
    // which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view; with
    // true, the inflated view is also added to root.
    return ViewDataBinding.<ActivityMainLayoutBinding>inflateInternal(inflater, R.layout.activity_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the layout attributes on the layout's root view are not applied until
    // it is added to a container.
    return ViewDataBinding.<ActivityMainLayoutBinding>inflateInternal(inflater, R.layout.activity_main_layout, null, false, component);
  }

  public static ActivityMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_main_layout; the generic binding returned
    // is cast to this type.
    return (ActivityMainLayoutBinding)bind(component, view, R.layout.activity_main_layout);
  }
}
