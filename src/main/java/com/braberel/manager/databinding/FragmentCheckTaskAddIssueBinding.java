/*
 * Declares view fields for the add-issue screen of a check task and the static factories that
 * inflate R.layout.fragment_check_task_add_issue or bind a view already inflated from it. Each
 * field is public and final. The protected constructor sets each field once, and a concrete
 * binding calls it after locating every view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which do the work through
 * inflateInternal or ViewDataBinding.bind.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.view.SpeakRecordView;
import com.belvabex.common.view.CommonBottomButton;

public abstract class FragmentCheckTaskAddIssueBinding extends ViewDataBinding {
  /**
   * Typed as CommonBottomButton, so callers get that class's methods without a cast.
   */
  @NonNull
  public final CommonBottomButton btnSubmit;

  @NonNull
  public final ConstraintLayout clAddPic;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clAnimShow;

  @NonNull
  public final ConstraintLayout clContentInfo;

  @NonNull
  public final ConstraintLayout clTopInfo;

  @NonNull
  public final EditText etAddDesc;

  @NonNull
  public final EditText etAddIdea;

  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAnimShow;

  /**
   * Each level button is exposed on its own beside the group rgLevelList, so code can reach a
   * single level directly.
   */
  @NonNull
  public final RadioButton rbLevel1;

  @NonNull
  public final RadioButton rbLevel2;

  @NonNull
  public final RadioButton rbLevel3;

  @NonNull
  public final RadioButton rbLevel4;

  @NonNull
  public final RadioButton rbLevel5;

  @NonNull
  public final RadioGroup rgLevelList;

  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressHint;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvImproveIdea;

  @NonNull
  public final TextView tvIssueHint;

  @NonNull
  public final TextView tvIssueTitle;

  @NonNull
  public final TextView tvLevelHint;

  @NonNull
  public final TextView tvLevelImportantTip;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvLookCheckStandard;

  @NonNull
  public final TextView tvLookCheckStandardHint;

  @NonNull
  public final TextView tvPartition;

  @NonNull
  public final TextView tvPartitionHint;

  @NonNull
  public final TextView tvPartitionName;

  @NonNull
  public final TextView tvPhotoHint;

  @NonNull
  public final TextView tvPhotoTitle;

  @NonNull
  public final TextView tvProblemHint;

  @NonNull
  public final TextView tvReselect;

  /**
   * Typed as SpeakRecordView despite the tv prefix; the constructor takes the same type, so the
   * layout must hold that view here.
   */
  @NonNull
  public final SpeakRecordView tvSpeakIdea;

  @NonNull
  public final SpeakRecordView tvSpeakIssue;

  @NonNull
  public final TextView tvStandardName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * The parameter order must match the argument list of the subclass exactly. Many parameters
   * share a type, such as the TextViews, so two of them swapped would go unnoticed: the casts
   * still succeed, and the fields point at the wrong views.
   */
  protected FragmentCheckTaskAddIssueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomButton btnSubmit, ConstraintLayout clAddPic,
      ConstraintLayout clAddress, ConstraintLayout clAnimShow, ConstraintLayout clContentInfo,
      ConstraintLayout clTopInfo, EditText etAddDesc, EditText etAddIdea, ImageView ivAddPic,
      ImageView ivAddress, ImageView ivAnimShow, RadioButton rbLevel1, RadioButton rbLevel2,
      RadioButton rbLevel3, RadioButton rbLevel4, RadioButton rbLevel5, RadioGroup rgLevelList,
      RecyclerView rvPicList, TextView tvAddress, TextView tvAddressHint, TextView tvAddressTitle,
      TextView tvImproveIdea, TextView tvIssueHint, TextView tvIssueTitle, TextView tvLevelHint,
      TextView tvLevelImportantTip, TextView tvLevelTitle, TextView tvLookCheckStandard,
      TextView tvLookCheckStandardHint, TextView tvPartition, TextView tvPartitionHint,
      TextView tvPartitionName, TextView tvPhotoHint, TextView tvPhotoTitle,
      TextView tvProblemHint, TextView tvReselect, SpeakRecordView tvSpeakIdea,
      SpeakRecordView tvSpeakIssue, TextView tvStandardName, TextView tvTitle, View viewLine,
      View viewLine2, View viewLine3) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clAddPic = clAddPic;
    this.clAddress = clAddress;
    this.clAnimShow = clAnimShow;
    this.clContentInfo = clContentInfo;
    this.clTopInfo = clTopInfo;
    this.etAddDesc = etAddDesc;
    this.etAddIdea = etAddIdea;
    this.ivAddPic = ivAddPic;
    this.ivAddress = ivAddress;
    this.ivAnimShow = ivAnimShow;
    this.rbLevel1 = rbLevel1;
    this.rbLevel2 = rbLevel2;
    this.rbLevel3 = rbLevel3;
    this.rbLevel4 = rbLevel4;
    this.rbLevel5 = rbLevel5;
    this.rgLevelList = rgLevelList;
    this.rvPicList = rvPicList;
    this.tvAddress = tvAddress;
    this.tvAddressHint = tvAddressHint;
    this.tvAddressTitle = tvAddressTitle;
    this.tvImproveIdea = tvImproveIdea;
    this.tvIssueHint = tvIssueHint;
    this.tvIssueTitle = tvIssueTitle;
    this.tvLevelHint = tvLevelHint;
    this.tvLevelImportantTip = tvLevelImportantTip;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLookCheckStandard = tvLookCheckStandard;
    this.tvLookCheckStandardHint = tvLookCheckStandardHint;
    this.tvPartition = tvPartition;
    this.tvPartitionHint = tvPartitionHint;
    this.tvPartitionName = tvPartitionName;
    this.tvPhotoHint = tvPhotoHint;
    this.tvPhotoTitle = tvPhotoTitle;
    this.tvProblemHint = tvProblemHint;
    this.tvReselect = tvReselect;
    this.tvSpeakIdea = tvSpeakIdea;
    this.tvSpeakIssue = tvSpeakIssue;
    this.tvStandardName = tvStandardName;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @NonNull
  public static FragmentCheckTaskAddIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckTaskAddIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal builds for this layout id, typed by the generic
    // argument.
    return ViewDataBinding.<FragmentCheckTaskAddIssueBinding>inflateInternal(inflater, R.layout.fragment_check_task_add_issue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckTaskAddIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes yield no layout parameters
    // until the caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckTaskAddIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so nothing is attached here.
    return ViewDataBinding.<FragmentCheckTaskAddIssueBinding>inflateInternal(inflater, R.layout.fragment_check_task_add_issue, null, false, component);
  }

  @NonNull
  public static FragmentCheckTaskAddIssueBinding bind(@NonNull View view) {
    // Uses the default component so that callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckTaskAddIssueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout; the layout id tells ViewDataBinding which
    // binding class to find or create.
    return (FragmentCheckTaskAddIssueBinding)bind(component, view, R.layout.fragment_check_task_add_issue);
  }
}
