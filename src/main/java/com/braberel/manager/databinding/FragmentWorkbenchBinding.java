/*
 * Holds typed, final references to the views of the fragment_workbench layout so that fragment
 * code can reach them as fields instead of looking each one up by id. The static inflate overloads
 * build the hierarchy from R.layout.fragment_workbench, and the bind overloads wrap a hierarchy
 * that already exists. Both routes go through ViewDataBinding, which creates the instance and
 * hands the views to the protected constructor that stores them. The overloads without a component
 * argument forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), so every
 * entry point ends in inflateInternal or the static bind. Each field is assigned once in the
 * constructor and never reassigned, so a binding always points at the one hierarchy it was created
 * for.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.braberel.manager.R;
import com.braberel.manager.view.CircleImgView;
import com.belvabex.common.view.UnScrollViewPager;

/**
 * The class is abstract, so callers never construct it directly. The object returned by inflate or
 * bind is an instance of a concrete subclass that the data binding library creates for this
 * layout, and it is used through the fields and statics declared here.
 */
public abstract class FragmentWorkbenchBinding extends ViewDataBinding {
  /**
   * Holds the AppBarLayout from the layout. It is kept separately from the scrolling content
   * below, so the header and the content can be reached independently.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ConstraintLayout Barrier is a helper view that takes its position from the views it
   * references. Setting the visibility of those referenced views can therefore shift whatever is
   * constrained to the barrier.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * From here through clVisitorRegister, every cl-prefixed field is a ConstraintLayout except
   * clTopInfo, which is typed as View. Layout-specific calls on these fields, such as applying a
   * ConstraintSet, need the ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout clCarRegister;

  @NonNull
  public final ConstraintLayout clCenterTask;

  @NonNull
  public final ConstraintLayout clCheckProblemInfo;

  @NonNull
  public final ConstraintLayout clCheckTaskInfo;

  @NonNull
  public final ConstraintLayout clDeviceGroupMaintWaitInfo;

  @NonNull
  public final ConstraintLayout clDeviceGroupPatrolWaitInfo;

  @NonNull
  public final ConstraintLayout clDeviceMaintWaitInfo;

  @NonNull
  public final ConstraintLayout clDevicePatrolWaitInfo;

  @NonNull
  public final ConstraintLayout clDeviceTaskInfo;

  /**
   * Title and Info containers come in pairs here and further down: DeviceTask,
   * ImportantTaskPercent, MeterTask, OrderReport, Patrol, Project4s, ProjectService and
   * ProjectTask. Each half is a separate field, so showing or hiding a section means changing both
   * fields of the pair.
   */
  @NonNull
  public final ConstraintLayout clDeviceTaskTitle;

  @NonNull
  public final ConstraintLayout clDutyInfo;

  @NonNull
  public final ConstraintLayout clElevatorEntrustUnfinishInfo;

  @NonNull
  public final ConstraintLayout clElevatorMaintOvertimeInfo;

  @NonNull
  public final ConstraintLayout clElevatorMaintWaitInfo;

  @NonNull
  public final ConstraintLayout clElevatorTaskFinishInfo;

  @NonNull
  public final ConstraintLayout clEmployeeReportInfo;

  @NonNull
  public final ConstraintLayout clFireEntrustUnfinishInfo;

  @NonNull
  public final ConstraintLayout clGuardInfo;

  @NonNull
  public final ConstraintLayout clImportantTaskPercentInfo;

  @NonNull
  public final ConstraintLayout clImportantTaskPercentTitle;

  @NonNull
  public final ConstraintLayout clMaintPercentInfo;

  @NonNull
  public final ConstraintLayout clMaintTimeLessInfo;

  @NonNull
  public final ConstraintLayout clManageInfo;

  @NonNull
  public final ConstraintLayout clMeterLossInfo;

  @NonNull
  public final ConstraintLayout clMeterPercentInfo;

  @NonNull
  public final ConstraintLayout clMeterTaskInfo;

  @NonNull
  public final ConstraintLayout clMeterTaskTitle;

  @NonNull
  public final ConstraintLayout clMeterWaitInfo;

  @NonNull
  public final ConstraintLayout clOrderReportInfo;

  @NonNull
  public final ConstraintLayout clOrderReportTitle;

  @NonNull
  public final ConstraintLayout clOwnerReportInfo;

  @NonNull
  public final ConstraintLayout clPatrolAlready;

  @NonNull
  public final ConstraintLayout clPatrolAppeal;

  @NonNull
  public final ConstraintLayout clPatrolAudit;

  @NonNull
  public final ConstraintLayout clPatrolInfo;

  @NonNull
  public final ConstraintLayout clPatrolMiss;

  @NonNull
  public final ConstraintLayout clPatrolPercentInfo;

  @NonNull
  public final ConstraintLayout clPatrolTitle;

  @NonNull
  public final ConstraintLayout clPatrolWait;

  @NonNull
  public final ConstraintLayout clProject4sAuditInfo;

  @NonNull
  public final ConstraintLayout clProject4sFollowInfo;

  @NonNull
  public final ConstraintLayout clProject4sInfo;

  @NonNull
  public final ConstraintLayout clProject4sPendingInfo;

  @NonNull
  public final ConstraintLayout clProject4sTitle;

  @NonNull
  public final ConstraintLayout clProjectLeaderHeadInfo;

  @NonNull
  public final ConstraintLayout clProjectServiceInfo;

  @NonNull
  public final ConstraintLayout clProjectServiceTitle;

  @NonNull
  public final ConstraintLayout clProjectTaskInfo;

  @NonNull
  public final ConstraintLayout clProjectTaskTitle;

  @NonNull
  public final ConstraintLayout clSecurityDutyStatus;

  @NonNull
  public final ConstraintLayout clSecurityPatrolStatus;

  @NonNull
  public final ConstraintLayout clTabInfo;

  @NonNull
  public final ConstraintLayout clTabLayout;

  @NonNull
  public final ConstraintLayout clTodayPatrol;

  @NonNull
  public final ConstraintLayout clTodayRegister;

  @NonNull
  public final ConstraintLayout clTodayReport;

  /**
   * Typed only as View despite the cl prefix, so ConstraintLayout methods are not available on it
   * without a cast. The field type has to match the constructor parameter type as well.
   */
  @NonNull
  public final View clTopInfo;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clVisitorRegister;

  /**
   * CircleImgView is this app's own view type. The field keeps that type so that its own methods
   * can be called without a cast.
   */
  @NonNull
  public final CircleImgView iconUserHead;

  @NonNull
  public final ImageView ivCenterTopBg;

  @NonNull
  public final ImageView ivDutyStatus;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivPatrolTip;

  @NonNull
  public final ImageView ivSecurityBanner;

  @NonNull
  public final ImageView ivTodayPatrol;

  /**
   * Both ivTodayRegister and ivTodayReport are typed as ConstraintLayout despite the iv prefix.
   * ImageView calls such as setImageResource therefore do not compile on them.
   */
  @NonNull
  public final ConstraintLayout ivTodayRegister;

  @NonNull
  public final ConstraintLayout ivTodayReport;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWorkStatus;

  /**
   * Holds the CoordinatorLayout from the layout. The binding keeps it as a separate field from
   * workbenchContent, so the two can be shown or hidden independently.
   */
  @NonNull
  public final CoordinatorLayout normalContent;

  /**
   * A SwipeRefreshLayout whose refreshing indicator stays visible until setRefreshing(false) is
   * called. After a reload finishes, whether it succeeds or fails, code must clear the flag or the
   * spinner keeps showing.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  /**
   * A RecyclerView shows no items until it has both a LayoutManager and an adapter. This field and
   * rvSecurityServiceList each need their own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvProjectServiceList;

  @NonNull
  public final RecyclerView rvSecurityServiceList;

  /**
   * Holds the NestedScrollView from the layout, kept as its own field so its scroll position can
   * be read or set directly.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Both securityToolBar and toolBar are typed as plain View. Any toolbar-specific API would need
   * a cast to the actual class.
   */
  @NonNull
  public final View securityToolBar;

  @NonNull
  public final View toolBar;

  /**
   * From here on, most text fields come in Number and NumberHint pairs, with a NumberSymbol third
   * for the percentage rows. Counts must be converted to String before calling setText: an int
   * argument is treated as a string resource id and throws Resources.NotFoundException when no
   * such resource exists.
   */
  @NonNull
  public final TextView tvBacklog;

  @NonNull
  public final TextView tvCarRegister;

  @NonNull
  public final TextView tvCarRegisterHint;

  @NonNull
  public final TextView tvCheckProblemNumber;

  @NonNull
  public final TextView tvCheckProblemNumberHint;

  @NonNull
  public final TextView tvCheckTaskNumber;

  @NonNull
  public final TextView tvCheckTaskNumberHint;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvCurrentGuardNumber;

  @NonNull
  public final TextView tvCurrentGuardNumberHint;

  @NonNull
  public final TextView tvCurrentPatrolNumber;

  @NonNull
  public final TextView tvCurrentPatrolNumberHint;

  @NonNull
  public final TextView tvCurrentWorkNumber;

  @NonNull
  public final TextView tvCurrentWorkNumberHint;

  @NonNull
  public final TextView tvDataStatistics;

  @NonNull
  public final TextView tvDeviceGroupMaintWaitNumber;

  @NonNull
  public final TextView tvDeviceGroupMaintWaitNumberHint;

  @NonNull
  public final TextView tvDeviceGroupPatrolWaitNumber;

  @NonNull
  public final TextView tvDeviceGroupPatrolWaitNumberHint;

  @NonNull
  public final TextView tvDeviceMaintWaitNumber;

  @NonNull
  public final TextView tvDeviceMaintWaitNumberHint;

  @NonNull
  public final TextView tvDevicePatrolWaitNumber;

  @NonNull
  public final TextView tvDevicePatrolWaitNumberHint;

  @NonNull
  public final TextView tvDutyStatus;

  @NonNull
  public final TextView tvElevatorEntrustUnfinishNumber;

  @NonNull
  public final TextView tvElevatorEntrustUnfinishNumberHint;

  @NonNull
  public final TextView tvElevatorMaintOvertimeNumber;

  @NonNull
  public final TextView tvElevatorMaintOvertimeNumberHint;

  @NonNull
  public final TextView tvElevatorMaintWaitNumber;

  @NonNull
  public final TextView tvElevatorMaintWaitNumberHint;

  @NonNull
  public final TextView tvElevatorTaskFinishNumber;

  @NonNull
  public final TextView tvElevatorTaskFinishNumberHint;

  @NonNull
  public final TextView tvEmployeeReportNumber;

  @NonNull
  public final TextView tvEmployeeReportNumberHint;

  @NonNull
  public final TextView tvFireEntrustUnfinishNumber;

  @NonNull
  public final TextView tvFireEntrustUnfinishNumberHint;

  /**
   * The percentage symbol has its own TextView, separate from the value and the hint. The same
   * split is used for the meter and patrol percentage rows.
   */
  @NonNull
  public final TextView tvMaintPercentNumber;

  @NonNull
  public final TextView tvMaintPercentNumberHint;

  @NonNull
  public final TextView tvMaintPercentNumberSymbol;

  @NonNull
  public final TextView tvMaintTimeLessNumber;

  @NonNull
  public final TextView tvMaintTimeLessNumberHint;

  @NonNull
  public final TextView tvMeterLossNumber;

  @NonNull
  public final TextView tvMeterLossNumberHint;

  @NonNull
  public final TextView tvMeterPercentNumber;

  @NonNull
  public final TextView tvMeterPercentNumberHint;

  @NonNull
  public final TextView tvMeterPercentNumberSymbol;

  @NonNull
  public final TextView tvMeterWaitNumber;

  @NonNull
  public final TextView tvMeterWaitNumberHint;

  @NonNull
  public final TextView tvNotifySetting;

  @NonNull
  public final TextView tvOvertime;

  @NonNull
  public final TextView tvOwnerReportNumber;

  @NonNull
  public final TextView tvOwnerReportNumberHint;

  @NonNull
  public final TextView tvPatrolAlready;

  @NonNull
  public final TextView tvPatrolAlreadyHint;

  @NonNull
  public final TextView tvPatrolAppeal;

  @NonNull
  public final TextView tvPatrolAppealHint;

  @NonNull
  public final TextView tvPatrolAudit;

  @NonNull
  public final TextView tvPatrolAuditHint;

  @NonNull
  public final TextView tvPatrolMiss;

  @NonNull
  public final TextView tvPatrolMissHint;

  @NonNull
  public final TextView tvPatrolPercentNumber;

  @NonNull
  public final TextView tvPatrolPercentNumberHint;

  @NonNull
  public final TextView tvPatrolPercentNumberSymbol;

  @NonNull
  public final TextView tvPatrolWait;

  @NonNull
  public final TextView tvPatrolWaitHint;

  @NonNull
  public final TextView tvProject4sAuditNumber;

  @NonNull
  public final TextView tvProject4sAuditNumberHint;

  @NonNull
  public final TextView tvProject4sFollowNumber;

  @NonNull
  public final TextView tvProject4sFollowNumberHint;

  @NonNull
  public final TextView tvProject4sPendingNumber;

  @NonNull
  public final TextView tvProject4sPendingNumberHint;

  /**
   * Holds the switch-date text view from the layout, kept as its own field so it can be updated
   * separately from the personal and project switches below.
   */
  @NonNull
  public final TextView tvSwitchDate;

  /**
   * tvSwitchPersonalData and tvSwitchProjectData are separate views, so any selected or unselected
   * styling has to be applied to each one.
   */
  @NonNull
  public final TextView tvSwitchPersonalData;

  @NonNull
  public final TextView tvSwitchProjectData;

  @NonNull
  public final TextView tvTaskCalendar;

  @NonNull
  public final TextView tvTodayReport;

  @NonNull
  public final TextView tvTodayReportHint;

  @NonNull
  public final TextView tvUserBadge;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVisitorRegister;

  @NonNull
  public final TextView tvVisitorRegisterHint;

  @NonNull
  public final TextView tvWorkStatus;

  @NonNull
  public final View viewBg1;

  /**
   * Two separate indicator views are held here. Any highlight that moves between them has to be
   * updated on both fields.
   */
  @NonNull
  public final View viewIndicator1;

  @NonNull
  public final View viewIndicator2;

  /**
   * Typed as UnScrollViewPager from the common view package rather than as a plain pager. Calls
   * specific to that class therefore work on this field without a cast.
   */
  @NonNull
  public final UnScrollViewPager viewPager;

  @NonNull
  public final View viewUserContentBg;

  /**
   * Holds the ConstraintLayout from the layout, kept as its own field alongside normalContent.
   */
  @NonNull
  public final ConstraintLayout workbenchContent;

  protected FragmentWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Barrier barrier, ConstraintLayout clCarRegister,
      ConstraintLayout clCenterTask, ConstraintLayout clCheckProblemInfo,
      ConstraintLayout clCheckTaskInfo, ConstraintLayout clDeviceGroupMaintWaitInfo,
      ConstraintLayout clDeviceGroupPatrolWaitInfo, ConstraintLayout clDeviceMaintWaitInfo,
      ConstraintLayout clDevicePatrolWaitInfo, ConstraintLayout clDeviceTaskInfo,
      ConstraintLayout clDeviceTaskTitle, ConstraintLayout clDutyInfo,
      ConstraintLayout clElevatorEntrustUnfinishInfo, ConstraintLayout clElevatorMaintOvertimeInfo,
      ConstraintLayout clElevatorMaintWaitInfo, ConstraintLayout clElevatorTaskFinishInfo,
      ConstraintLayout clEmployeeReportInfo, ConstraintLayout clFireEntrustUnfinishInfo,
      ConstraintLayout clGuardInfo, ConstraintLayout clImportantTaskPercentInfo,
      ConstraintLayout clImportantTaskPercentTitle, ConstraintLayout clMaintPercentInfo,
      ConstraintLayout clMaintTimeLessInfo, ConstraintLayout clManageInfo,
      ConstraintLayout clMeterLossInfo, ConstraintLayout clMeterPercentInfo,
      ConstraintLayout clMeterTaskInfo, ConstraintLayout clMeterTaskTitle,
      ConstraintLayout clMeterWaitInfo, ConstraintLayout clOrderReportInfo,
      ConstraintLayout clOrderReportTitle, ConstraintLayout clOwnerReportInfo,
      ConstraintLayout clPatrolAlready, ConstraintLayout clPatrolAppeal,
      ConstraintLayout clPatrolAudit, ConstraintLayout clPatrolInfo, ConstraintLayout clPatrolMiss,
      ConstraintLayout clPatrolPercentInfo, ConstraintLayout clPatrolTitle,
      ConstraintLayout clPatrolWait, ConstraintLayout clProject4sAuditInfo,
      ConstraintLayout clProject4sFollowInfo, ConstraintLayout clProject4sInfo,
      ConstraintLayout clProject4sPendingInfo, ConstraintLayout clProject4sTitle,
      ConstraintLayout clProjectLeaderHeadInfo, ConstraintLayout clProjectServiceInfo,
      ConstraintLayout clProjectServiceTitle, ConstraintLayout clProjectTaskInfo,
      ConstraintLayout clProjectTaskTitle, ConstraintLayout clSecurityDutyStatus,
      ConstraintLayout clSecurityPatrolStatus, ConstraintLayout clTabInfo,
      ConstraintLayout clTabLayout, ConstraintLayout clTodayPatrol,
      ConstraintLayout clTodayRegister, ConstraintLayout clTodayReport, View clTopInfo,
      ConstraintLayout clUserInfo, ConstraintLayout clVisitorRegister,
      CircleImgView iconUserHead, ImageView ivCenterTopBg, ImageView ivDutyStatus,
      ImageView ivHeadBg, ImageView ivPatrolTip, ImageView ivSecurityBanner,
      ImageView ivTodayPatrol, ConstraintLayout ivTodayRegister, ConstraintLayout ivTodayReport,
      ImageView ivTopBg, ImageView ivWorkStatus, CoordinatorLayout normalContent,
      SwipeRefreshLayout ptrLayout, RecyclerView rvProjectServiceList,
      RecyclerView rvSecurityServiceList, NestedScrollView scrollView, View securityToolBar,
      View toolBar, TextView tvBacklog, TextView tvCarRegister, TextView tvCarRegisterHint,
      TextView tvCheckProblemNumber, TextView tvCheckProblemNumberHint,
      TextView tvCheckTaskNumber, TextView tvCheckTaskNumberHint, TextView tvCommunityName,
      TextView tvCurrentGuardNumber, TextView tvCurrentGuardNumberHint,
      TextView tvCurrentPatrolNumber, TextView tvCurrentPatrolNumberHint,
      TextView tvCurrentWorkNumber, TextView tvCurrentWorkNumberHint,
      TextView tvDataStatistics, TextView tvDeviceGroupMaintWaitNumber,
      TextView tvDeviceGroupMaintWaitNumberHint, TextView tvDeviceGroupPatrolWaitNumber,
      TextView tvDeviceGroupPatrolWaitNumberHint, TextView tvDeviceMaintWaitNumber,
      TextView tvDeviceMaintWaitNumberHint, TextView tvDevicePatrolWaitNumber,
      TextView tvDevicePatrolWaitNumberHint, TextView tvDutyStatus,
      TextView tvElevatorEntrustUnfinishNumber, TextView tvElevatorEntrustUnfinishNumberHint,
      TextView tvElevatorMaintOvertimeNumber, TextView tvElevatorMaintOvertimeNumberHint,
      TextView tvElevatorMaintWaitNumber, TextView tvElevatorMaintWaitNumberHint,
      TextView tvElevatorTaskFinishNumber, TextView tvElevatorTaskFinishNumberHint,
      TextView tvEmployeeReportNumber, TextView tvEmployeeReportNumberHint,
      TextView tvFireEntrustUnfinishNumber, TextView tvFireEntrustUnfinishNumberHint,
      TextView tvMaintPercentNumber, TextView tvMaintPercentNumberHint,
      TextView tvMaintPercentNumberSymbol, TextView tvMaintTimeLessNumber,
      TextView tvMaintTimeLessNumberHint, TextView tvMeterLossNumber,
      TextView tvMeterLossNumberHint, TextView tvMeterPercentNumber,
      TextView tvMeterPercentNumberHint, TextView tvMeterPercentNumberSymbol,
      TextView tvMeterWaitNumber, TextView tvMeterWaitNumberHint, TextView tvNotifySetting,
      TextView tvOvertime, TextView tvOwnerReportNumber, TextView tvOwnerReportNumberHint,
      TextView tvPatrolAlready, TextView tvPatrolAlreadyHint, TextView tvPatrolAppeal,
      TextView tvPatrolAppealHint, TextView tvPatrolAudit, TextView tvPatrolAuditHint,
      TextView tvPatrolMiss, TextView tvPatrolMissHint, TextView tvPatrolPercentNumber,
      TextView tvPatrolPercentNumberHint, TextView tvPatrolPercentNumberSymbol,
      TextView tvPatrolWait, TextView tvPatrolWaitHint, TextView tvProject4sAuditNumber,
      TextView tvProject4sAuditNumberHint, TextView tvProject4sFollowNumber,
      TextView tvProject4sFollowNumberHint, TextView tvProject4sPendingNumber,
      TextView tvProject4sPendingNumberHint, TextView tvSwitchDate,
      TextView tvSwitchPersonalData, TextView tvSwitchProjectData, TextView tvTaskCalendar,
      TextView tvTodayReport, TextView tvTodayReportHint, TextView tvUserBadge,
      TextView tvUserName, TextView tvVisitorRegister, TextView tvVisitorRegisterHint,
      TextView tvWorkStatus, View viewBg1, View viewIndicator1, View viewIndicator2,
      UnScrollViewPager viewPager, View viewUserContentBg, ConstraintLayout workbenchContent) {
    // Must run before the field stores. The base class records the root view and the number of
    // observable local fields; the value passed in _localFieldCount sets how many observable slots
    // it allocates.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is copied straight into its final field with no other work. An added view
    // therefore needs a field, a parameter in the same position, and an assignment here.
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.clCarRegister = clCarRegister;
    this.clCenterTask = clCenterTask;
    this.clCheckProblemInfo = clCheckProblemInfo;
    this.clCheckTaskInfo = clCheckTaskInfo;
    this.clDeviceGroupMaintWaitInfo = clDeviceGroupMaintWaitInfo;
    this.clDeviceGroupPatrolWaitInfo = clDeviceGroupPatrolWaitInfo;
    this.clDeviceMaintWaitInfo = clDeviceMaintWaitInfo;
    this.clDevicePatrolWaitInfo = clDevicePatrolWaitInfo;
    this.clDeviceTaskInfo = clDeviceTaskInfo;
    this.clDeviceTaskTitle = clDeviceTaskTitle;
    this.clDutyInfo = clDutyInfo;
    this.clElevatorEntrustUnfinishInfo = clElevatorEntrustUnfinishInfo;
    this.clElevatorMaintOvertimeInfo = clElevatorMaintOvertimeInfo;
    this.clElevatorMaintWaitInfo = clElevatorMaintWaitInfo;
    this.clElevatorTaskFinishInfo = clElevatorTaskFinishInfo;
    this.clEmployeeReportInfo = clEmployeeReportInfo;
    this.clFireEntrustUnfinishInfo = clFireEntrustUnfinishInfo;
    this.clGuardInfo = clGuardInfo;
    this.clImportantTaskPercentInfo = clImportantTaskPercentInfo;
    this.clImportantTaskPercentTitle = clImportantTaskPercentTitle;
    this.clMaintPercentInfo = clMaintPercentInfo;
    this.clMaintTimeLessInfo = clMaintTimeLessInfo;
    this.clManageInfo = clManageInfo;
    this.clMeterLossInfo = clMeterLossInfo;
    this.clMeterPercentInfo = clMeterPercentInfo;
    this.clMeterTaskInfo = clMeterTaskInfo;
    this.clMeterTaskTitle = clMeterTaskTitle;
    this.clMeterWaitInfo = clMeterWaitInfo;
    this.clOrderReportInfo = clOrderReportInfo;
    this.clOrderReportTitle = clOrderReportTitle;
    this.clOwnerReportInfo = clOwnerReportInfo;
    this.clPatrolAlready = clPatrolAlready;
    this.clPatrolAppeal = clPatrolAppeal;
    this.clPatrolAudit = clPatrolAudit;
    this.clPatrolInfo = clPatrolInfo;
    this.clPatrolMiss = clPatrolMiss;
    this.clPatrolPercentInfo = clPatrolPercentInfo;
    this.clPatrolTitle = clPatrolTitle;
    this.clPatrolWait = clPatrolWait;
    this.clProject4sAuditInfo = clProject4sAuditInfo;
    this.clProject4sFollowInfo = clProject4sFollowInfo;
    this.clProject4sInfo = clProject4sInfo;
    this.clProject4sPendingInfo = clProject4sPendingInfo;
    this.clProject4sTitle = clProject4sTitle;
    this.clProjectLeaderHeadInfo = clProjectLeaderHeadInfo;
    this.clProjectServiceInfo = clProjectServiceInfo;
    this.clProjectServiceTitle = clProjectServiceTitle;
    this.clProjectTaskInfo = clProjectTaskInfo;
    this.clProjectTaskTitle = clProjectTaskTitle;
    this.clSecurityDutyStatus = clSecurityDutyStatus;
    this.clSecurityPatrolStatus = clSecurityPatrolStatus;
    this.clTabInfo = clTabInfo;
    this.clTabLayout = clTabLayout;
    this.clTodayPatrol = clTodayPatrol;
    this.clTodayRegister = clTodayRegister;
    this.clTodayReport = clTodayReport;
    this.clTopInfo = clTopInfo;
    this.clUserInfo = clUserInfo;
    this.clVisitorRegister = clVisitorRegister;
    this.iconUserHead = iconUserHead;
    this.ivCenterTopBg = ivCenterTopBg;
    this.ivDutyStatus = ivDutyStatus;
    this.ivHeadBg = ivHeadBg;
    this.ivPatrolTip = ivPatrolTip;
    this.ivSecurityBanner = ivSecurityBanner;
    this.ivTodayPatrol = ivTodayPatrol;
    this.ivTodayRegister = ivTodayRegister;
    this.ivTodayReport = ivTodayReport;
    this.ivTopBg = ivTopBg;
    this.ivWorkStatus = ivWorkStatus;
    this.normalContent = normalContent;
    this.ptrLayout = ptrLayout;
    this.rvProjectServiceList = rvProjectServiceList;
    this.rvSecurityServiceList = rvSecurityServiceList;
    this.scrollView = scrollView;
    this.securityToolBar = securityToolBar;
    this.toolBar = toolBar;
    this.tvBacklog = tvBacklog;
    this.tvCarRegister = tvCarRegister;
    this.tvCarRegisterHint = tvCarRegisterHint;
    this.tvCheckProblemNumber = tvCheckProblemNumber;
    this.tvCheckProblemNumberHint = tvCheckProblemNumberHint;
    this.tvCheckTaskNumber = tvCheckTaskNumber;
    this.tvCheckTaskNumberHint = tvCheckTaskNumberHint;
    this.tvCommunityName = tvCommunityName;
    this.tvCurrentGuardNumber = tvCurrentGuardNumber;
    this.tvCurrentGuardNumberHint = tvCurrentGuardNumberHint;
    this.tvCurrentPatrolNumber = tvCurrentPatrolNumber;
    this.tvCurrentPatrolNumberHint = tvCurrentPatrolNumberHint;
    this.tvCurrentWorkNumber = tvCurrentWorkNumber;
    this.tvCurrentWorkNumberHint = tvCurrentWorkNumberHint;
    this.tvDataStatistics = tvDataStatistics;
    this.tvDeviceGroupMaintWaitNumber = tvDeviceGroupMaintWaitNumber;
    this.tvDeviceGroupMaintWaitNumberHint = tvDeviceGroupMaintWaitNumberHint;
    this.tvDeviceGroupPatrolWaitNumber = tvDeviceGroupPatrolWaitNumber;
    this.tvDeviceGroupPatrolWaitNumberHint = tvDeviceGroupPatrolWaitNumberHint;
    this.tvDeviceMaintWaitNumber = tvDeviceMaintWaitNumber;
    this.tvDeviceMaintWaitNumberHint = tvDeviceMaintWaitNumberHint;
    this.tvDevicePatrolWaitNumber = tvDevicePatrolWaitNumber;
    this.tvDevicePatrolWaitNumberHint = tvDevicePatrolWaitNumberHint;
    this.tvDutyStatus = tvDutyStatus;
    this.tvElevatorEntrustUnfinishNumber = tvElevatorEntrustUnfinishNumber;
    this.tvElevatorEntrustUnfinishNumberHint = tvElevatorEntrustUnfinishNumberHint;
    this.tvElevatorMaintOvertimeNumber = tvElevatorMaintOvertimeNumber;
    this.tvElevatorMaintOvertimeNumberHint = tvElevatorMaintOvertimeNumberHint;
    this.tvElevatorMaintWaitNumber = tvElevatorMaintWaitNumber;
    this.tvElevatorMaintWaitNumberHint = tvElevatorMaintWaitNumberHint;
    this.tvElevatorTaskFinishNumber = tvElevatorTaskFinishNumber;
    this.tvElevatorTaskFinishNumberHint = tvElevatorTaskFinishNumberHint;
    this.tvEmployeeReportNumber = tvEmployeeReportNumber;
    this.tvEmployeeReportNumberHint = tvEmployeeReportNumberHint;
    this.tvFireEntrustUnfinishNumber = tvFireEntrustUnfinishNumber;
    this.tvFireEntrustUnfinishNumberHint = tvFireEntrustUnfinishNumberHint;
    this.tvMaintPercentNumber = tvMaintPercentNumber;
    this.tvMaintPercentNumberHint = tvMaintPercentNumberHint;
    this.tvMaintPercentNumberSymbol = tvMaintPercentNumberSymbol;
    this.tvMaintTimeLessNumber = tvMaintTimeLessNumber;
    this.tvMaintTimeLessNumberHint = tvMaintTimeLessNumberHint;
    this.tvMeterLossNumber = tvMeterLossNumber;
    this.tvMeterLossNumberHint = tvMeterLossNumberHint;
    this.tvMeterPercentNumber = tvMeterPercentNumber;
    this.tvMeterPercentNumberHint = tvMeterPercentNumberHint;
    this.tvMeterPercentNumberSymbol = tvMeterPercentNumberSymbol;
    this.tvMeterWaitNumber = tvMeterWaitNumber;
    this.tvMeterWaitNumberHint = tvMeterWaitNumberHint;
    this.tvNotifySetting = tvNotifySetting;
    this.tvOvertime = tvOvertime;
    this.tvOwnerReportNumber = tvOwnerReportNumber;
    this.tvOwnerReportNumberHint = tvOwnerReportNumberHint;
    this.tvPatrolAlready = tvPatrolAlready;
    this.tvPatrolAlreadyHint = tvPatrolAlreadyHint;
    this.tvPatrolAppeal = tvPatrolAppeal;
    this.tvPatrolAppealHint = tvPatrolAppealHint;
    this.tvPatrolAudit = tvPatrolAudit;
    this.tvPatrolAuditHint = tvPatrolAuditHint;
    this.tvPatrolMiss = tvPatrolMiss;
    this.tvPatrolMissHint = tvPatrolMissHint;
    this.tvPatrolPercentNumber = tvPatrolPercentNumber;
    this.tvPatrolPercentNumberHint = tvPatrolPercentNumberHint;
    this.tvPatrolPercentNumberSymbol = tvPatrolPercentNumberSymbol;
    this.tvPatrolWait = tvPatrolWait;
    this.tvPatrolWaitHint = tvPatrolWaitHint;
    this.tvProject4sAuditNumber = tvProject4sAuditNumber;
    this.tvProject4sAuditNumberHint = tvProject4sAuditNumberHint;
    this.tvProject4sFollowNumber = tvProject4sFollowNumber;
    this.tvProject4sFollowNumberHint = tvProject4sFollowNumberHint;
    this.tvProject4sPendingNumber = tvProject4sPendingNumber;
    this.tvProject4sPendingNumberHint = tvProject4sPendingNumberHint;
    this.tvSwitchDate = tvSwitchDate;
    this.tvSwitchPersonalData = tvSwitchPersonalData;
    this.tvSwitchProjectData = tvSwitchProjectData;
    this.tvTaskCalendar = tvTaskCalendar;
    this.tvTodayReport = tvTodayReport;
    this.tvTodayReportHint = tvTodayReportHint;
    this.tvUserBadge = tvUserBadge;
    this.tvUserName = tvUserName;
    this.tvVisitorRegister = tvVisitorRegister;
    this.tvVisitorRegisterHint = tvVisitorRegisterHint;
    this.tvWorkStatus = tvWorkStatus;
    this.viewBg1 = viewBg1;
    this.viewIndicator1 = viewIndicator1;
    this.viewIndicator2 = viewIndicator2;
    this.viewPager = viewPager;
    this.viewUserContentBg = viewUserContentBg;
    this.workbenchContent = workbenchContent;
  }

  /**
   * Uses the default binding component and forwards to the deprecated four-argument form. As with
   * LayoutInflater, root supplies the layout parameters, and attachToRoot set to true also adds
   * the inflated hierarchy to root.
   */
  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was set as the default, or
    // null when none was set, and that value is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_workbench with an explicit binding component. Every inflate
   * overload ends here or in the two-argument variant below.
   */
  @Deprecated
  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the inflater and returns the binding created for
    // it, typed to this class by the explicit type argument.
    return ViewDataBinding.<FragmentWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_workbench, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. No container layout parameters are applied to the root, and nothing
   * is attached; the caller adds binding.getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on, so this overload differs from the three-argument form only
    // in having no root to supply layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parentless inflate with an explicit component. The root is fixed to null and attachToRoot
   * to false, which is what the one-argument overload relies on.
   */
  @Deprecated
  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag match the behaviour of LayoutInflater.inflate(resource, null,
    // false): the hierarchy is created on its own and left detached.
    return ViewDataBinding.<FragmentWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_workbench, null, false, component);
  }

  /**
   * Wraps a view hierarchy that already exists, such as the one a fragment inflated itself,
   * instead of inflating a new one. The view must be the root of a fragment_workbench hierarchy.
   */
  public static FragmentWorkbenchBinding bind(@NonNull View view) {
    // Uses the same default component that the inflate overloads use, so a bound binding and an
    // inflated one share that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view with an explicit component. The layout id is fixed to
   * fragment_workbench, so views from other layouts cannot produce this type.
   */
  @Deprecated
  public static FragmentWorkbenchBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding for the view and layout id. The
    // cast narrows it to this class; if the view belonged to a different binding type, the cast
    // would throw ClassCastException.
    return (FragmentWorkbenchBinding)bind(component, view, R.layout.fragment_workbench);
  }
}
