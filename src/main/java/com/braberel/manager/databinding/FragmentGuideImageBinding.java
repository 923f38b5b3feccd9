/*
 * Exposes the four ImageViews of fragment_guide_image as typed fields and provides static ways to
 * create or attach the binding. The overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated Object overloads. Those call
 * inflateInternal or ViewDataBinding.bind with R.layout.fragment_guide_image. Apart from the four
 * view references, which are set once by the protected constructor, the class holds no state.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braberel.manager.R;

/**
 * Typed view holder for fragment_guide_image with 4 views. Each is final and set once in the constructor.
 */
public abstract class FragmentGuideImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBottomImage;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivCenterImage;

  @NonNull
  public final ImageView ivTopImage;

  /**
   * Subclasses pass the views in this order (bottom, button, center, top) together with their
   * count of observable fields.
   */
  protected FragmentGuideImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBottomImage, ImageView ivButton, ImageView ivCenterImage, ImageView ivTopImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottomImage = ivBottomImage;
    this.ivButton = ivButton;
    this.ivCenterImage = ivCenterImage;
    this.ivTopImage = ivTopImage;
  }

  /**
   * With attachToRoot false, root only contributes layout params and the caller adds the view.
   */
  @NonNull
  public static FragmentGuideImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGuideImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns it typed as
    // FragmentGuideImageBinding.
    return ViewDataBinding.<FragmentGuideImageBinding>inflateInternal(inflater, R.layout.fragment_guide_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches binding.getRoot(), e.g. by returning it from a
    // fragment's view creation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGuideImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root leaves the root element's layout params unapplied until the view gets a parent.
    return ViewDataBinding.<FragmentGuideImageBinding>inflateInternal(inflater, R.layout.fragment_guide_image, null, false, component);
  }

  /**
   * Wraps a tree already inflated from fragment_guide_image.
   */
  public static FragmentGuideImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentGuideImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of fragment_guide_image.
    return (FragmentGuideImageBinding)bind(component, view, R.layout.fragment_guide_image);
  }
}
