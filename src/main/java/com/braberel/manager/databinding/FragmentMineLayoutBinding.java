/*
 * Gives typed access to the 26 views of the fragment_mine_layout screen: a swipe-refresh root, a
 * toolbar, a header image, text fields, clickable areas, menu items and several ConstraintLayout
 * rows. The abstract class only holds the views and offers static entry points.
 * FragmentMineLayoutBindingImpl finds each view and passes it to the constructor. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_mine_layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braberel.manager.R;
import com.braberel.manager.view.CircleImgView;
import com.braberel.manager.widget.CommonMenuItem;

public abstract class FragmentMineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMineInfo;

  @NonNull
  public final ConstraintLayout clMyNotice;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ConstraintLayout clWaitUpload;

  @NonNull
  public final CommonMenuItem cmDownloadData;

  @NonNull
  public final CommonMenuItem cmMyIncome;

  @NonNull
  public final CommonMenuItem cmMyMotivation;

  /**
   * This is typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivNoticeRight;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWaitUploadRight;

  @NonNull
  public final CircleImgView mineHeadImage;

  /**
   * This is the layout's root view, slot 0 in FragmentMineLayoutBindingImpl, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvCompletedTask;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoticeNumber;

  @NonNull
  public final TextView tvSwitchRole;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitUploadNumber;

  @NonNull
  public final View viewLeftClickArea;

  /**
   * viewLine1 and viewLine2 come from ids spelled differently, view_line1 and view_line_2. Search
   * for both forms when renaming.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewRightClickArea;

  /**
   * Parameters are in field-declaration order, not in the slot order the subclass uses. Several
   * share a type, such as the five ConstraintLayouts, the four plain Views and the seven
   * TextViews, so swapping two of them still compiles but wires the wrong view to a field.
   */
  protected FragmentMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clMineInfo, ConstraintLayout clMyNotice,
      ConstraintLayout clSetting, ConstraintLayout clWaitUpload, CommonMenuItem cmDownloadData,
      CommonMenuItem cmMyIncome, CommonMenuItem cmMyMotivation, View guideline,
      ImageView ivNoticeRight, ImageView ivTopBg, ImageView ivWaitUploadRight,
      CircleImgView mineHeadImage, SwipeRefreshLayout refreshLayout, Toolbar toolBar,
      TextView tvCompletedTask, TextView tvIdentify, TextView tvName, TextView tvNoticeNumber,
      TextView tvSwitchRole, TextView tvTitle, TextView tvWaitUploadNumber,
      View viewLeftClickArea, View viewLine1, View viewLine2, View viewRightClickArea) {
    // Done before the field assignments because Java requires the superclass constructor to run
    // first. The local field count passed down is 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clMineInfo = clMineInfo;
    this.clMyNotice = clMyNotice;
    this.clSetting = clSetting;
    this.clWaitUpload = clWaitUpload;
    this.cmDownloadData = cmDownloadData;
    this.cmMyIncome = cmMyIncome;
    this.cmMyMotivation = cmMyMotivation;
    this.guideline = guideline;
    this.ivNoticeRight = ivNoticeRight;
    this.ivTopBg = ivTopBg;
    this.ivWaitUploadRight = ivWaitUploadRight;
    this.mineHeadImage = mineHeadImage;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
    this.tvCompletedTask = tvCompletedTask;
    this.tvIdentify = tvIdentify;
    this.tvName = tvName;
    this.tvNoticeNumber = tvNoticeNumber;
    this.tvSwitchRole = tvSwitchRole;
    this.tvTitle = tvTitle;
    this.tvWaitUploadNumber = tvWaitUploadNumber;
    this.viewLeftClickArea = viewLeftClickArea;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewRightClickArea = viewRightClickArea;
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments are passed through unchanged. The default component may
    // be null if none was ever registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMineLayoutBinding>inflateInternal(inflater, R.layout.fragment_mine_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root view has no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<FragmentMineLayoutBinding>inflateInternal(inflater, R.layout.fragment_mine_layout, null, false, component);
  }

  @NonNull
  public static FragmentMineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from fragment_mine_layout.
    return (FragmentMineLayoutBinding)bind(component, view, R.layout.fragment_mine_layout);
  }
}
