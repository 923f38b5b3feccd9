/*
 * Turns a layout identifier plus an inflated root view into the matching ViewDataBinding object,
 * and answers the reverse lookups that DataBinderMapper declares. A static SparseIntArray first
 * translates each incoming layoutId into a local number from 1 to 107. getDataBinder then reads
 * the root view's tag and picks one of three helper methods by cutting that number into blocks of
 * 50. The chosen helper's switch checks the tag against one expected "layout/<name>_0" string
 * before it constructs the binding. getLayoutId goes the other way, from a tag string back to the
 * layoutId, through a HashMap, while convertBrIdToString names four small ids; all tables are
 * filled once in static initializers and only read afterwards.
 */
package com.braberel.manager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.databinding.ActivityAddLocalBasisBindingImpl;
import com.braberel.manager.databinding.ActivityBusinessOrderBindingImpl;
import com.braberel.manager.databinding.ActivityChangephoneBindingImpl;
import com.braberel.manager.databinding.ActivityCheckIssueListBindingImpl;
import com.braberel.manager.databinding.ActivityCheckLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityCheckRectifyListBindingImpl;
import com.braberel.manager.databinding.ActivityCheckRectifySubListBindingImpl;
import com.braberel.manager.databinding.ActivityCheckRequireGuideBindingImpl;
import com.braberel.manager.databinding.ActivityCheckRequireItemBindingImpl;
import com.braberel.manager.databinding.ActivityCheckRequireListBindingImpl;
import com.braberel.manager.databinding.ActivityCheckTaskListBindingImpl;
import com.braberel.manager.databinding.ActivityCurrencyBindingImpl;
import com.braberel.manager.databinding.ActivityCurrentDutyPeopleListBindingImpl;
import com.braberel.manager.databinding.ActivityCurrentPatrolPeopleListBindingImpl;
import com.braberel.manager.databinding.ActivityCustomTaskChooseExecutorWithRoleBindingImpl;
import com.braberel.manager.databinding.ActivityCustomTaskChooseRoleBindingImpl;
import com.braberel.manager.databinding.ActivityCustomTaskSearchExecutorWithRoleLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityFitnessBookingDetailBindingImpl;
import com.braberel.manager.databinding.ActivityGuideLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityIllegalDecorationFeedbackBindingImpl;
import com.braberel.manager.databinding.ActivityInvoiceDetailBindingImpl;
import com.braberel.manager.databinding.ActivityLivingPaymentMainLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityLivingPaymentWithButlerBindingImpl;
import com.braberel.manager.databinding.ActivityLoginBindingImpl;
import com.braberel.manager.databinding.ActivityMainLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityMaintEvaluateBindingImpl;
import com.braberel.manager.databinding.ActivityMaintOrderBindingImpl;
import com.braberel.manager.databinding.ActivityMaintOrderDealWithLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityNotificationSettingsBindingImpl;
import com.braberel.manager.databinding.ActivityPanelFeedbackLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityPaymentCallManagerBindingImpl;
import com.braberel.manager.databinding.ActivityPaymentCallNodeBindingImpl;
import com.braberel.manager.databinding.ActivityPaymentCallTaskListBindingImpl;
import com.braberel.manager.databinding.ActivityPaymentRecordAddLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityPaymentRecordLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityPaymentRefuseListBindingImpl;
import com.braberel.manager.databinding.ActivityPerformanceCheckStandardLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityPerformanceNumDetailBindingImpl;
import com.braberel.manager.databinding.ActivityPerformanceReportDetailLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityPerformanceStandardDetailLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityPerfromanceTaskListBindingImpl;
import com.braberel.manager.databinding.ActivityPersonalInfoBindingImpl;
import com.braberel.manager.databinding.ActivityPlanListBindingImpl;
import com.braberel.manager.databinding.ActivityRemarkListBindingImpl;
import com.braberel.manager.databinding.ActivityScanLoginBindingImpl;
import com.braberel.manager.databinding.ActivitySelectPartitionLayoutBindingImpl;
import com.braberel.manager.databinding.ActivitySetPasswordBindingImpl;
import com.braberel.manager.databinding.ActivitySettingLayoutBindingImpl;
import com.braberel.manager.databinding.ActivitySiteReserveDetailBindingImpl;
import com.braberel.manager.databinding.ActivitySuperviseHistoryRecordLayoutBindingImpl;
import com.braberel.manager.databinding.ActivitySuperviseHistoryReportLayoutBindingImpl;
import com.braberel.manager.databinding.ActivitySwitchRoleListBindingImpl;
import com.braberel.manager.databinding.ActivityToolsSearchBindingImpl;
import com.braberel.manager.databinding.ActivityUpdateIdCardBindingImpl;
import com.braberel.manager.databinding.ActivityVerifyFaqLayoutBindingImpl;
import com.braberel.manager.databinding.ActivityVerifyOwnerInfoBindingImpl;
import com.braberel.manager.databinding.ActivityVerifyOwnerInfoDetailBindingImpl;
import com.braberel.manager.databinding.ActivityVerifyOwnerInfoEditBindingImpl;
import com.braberel.manager.databinding.CommonActivitySignatureBindingImpl;
import com.braberel.manager.databinding.FragmentCheckRectifyBindingImpl;
import com.braberel.manager.databinding.FragmentCheckTaskAddIssueBindingImpl;
import com.braberel.manager.databinding.FragmentGuideImageBindingImpl;
import com.braberel.manager.databinding.FragmentLivingPaymentMainBindingImpl;
import com.braberel.manager.databinding.FragmentMaintOrderHomeBindingImpl;
import com.braberel.manager.databinding.FragmentMaintOrderMineBindingImpl;
import com.braberel.manager.databinding.FragmentMaintOrderMineSubBindingImpl;
import com.braberel.manager.databinding.FragmentMineLayoutBindingImpl;
import com.braberel.manager.databinding.FragmentPatrolTabBindingImpl;
import com.braberel.manager.databinding.FragmentPaymentCallManagerBindingImpl;
import com.braberel.manager.databinding.FragmentSpecialPanelFeedbackBindingImpl;
import com.braberel.manager.databinding.FragmentToolsBindingImpl;
import com.braberel.manager.databinding.FragmentVerifyFaqLayoutBindingImpl;
import com.braberel.manager.databinding.FragmentVerifyGuideBindingImpl;
import com.braberel.manager.databinding.FragmentWorkbenchBindingImpl;
import com.braberel.manager.databinding.ItemActivitySignSessionLayoutBindingImpl;
import com.braberel.manager.databinding.ItemAddressBindingImpl;
import com.braberel.manager.databinding.ItemCarNumberDetailLayoutBindingImpl;
import com.braberel.manager.databinding.ItemCurrentDutyPeopleBindingImpl;
import com.braberel.manager.databinding.ItemCurrentPatrolPeopleBindingImpl;
import com.braberel.manager.databinding.ItemCustomExecutorWithRoleLayoutBindingImpl;
import com.braberel.manager.databinding.ItemCustomRoleLayoutBindingImpl;
import com.braberel.manager.databinding.ItemDataHelpBindingImpl;
import com.braberel.manager.databinding.ItemHomeServiceClassifyLayoutBindingImpl;
import com.braberel.manager.databinding.ItemLivingPaymentWithButlerBindingImpl;
import com.braberel.manager.databinding.ItemNormalBottomSelectBindingImpl;
import com.braberel.manager.databinding.ItemParkingAndCarInfoDetailLayoutBindingImpl;
import com.braberel.manager.databinding.ItemPartitionLayoutBindingImpl;
import com.braberel.manager.databinding.ItemPaymentCallLayoutBindingImpl;
import com.braberel.manager.databinding.ItemPaymentCallNodeLayoutBindingImpl;
import com.braberel.manager.databinding.ItemPaymentCallTaskLayoutBindingImpl;
import com.braberel.manager.databinding.ItemPaymentRecordLayoutBindingImpl;
import com.braberel.manager.databinding.ItemPaymentRefuseLayoutBindingImpl;
import com.braberel.manager.databinding.ItemPerformanceFirstStandardBindingImpl;
import com.braberel.manager.databinding.ItemPerformanceReportListBindingImpl;
import com.braberel.manager.databinding.ItemPerformanceSecondStandardBindingImpl;
import com.braberel.manager.databinding.ItemPerformanceStandardDetailBindingImpl;
import com.braberel.manager.databinding.ItemPerformanceTaskListBindingImpl;
import com.braberel.manager.databinding.ItemPhoneLayoutBindingImpl;
import com.braberel.manager.databinding.ItemPhotoLayoutBindingImpl;
import com.braberel.manager.databinding.ItemServiceClassifyLayoutBindingImpl;
import com.braberel.manager.databinding.ItemServiceLayoutBindingImpl;
import com.braberel.manager.databinding.ItemSiteTimeLayoutBindingImpl;
import com.braberel.manager.databinding.ItemSuperviseHistoryReportBindingImpl;
import com.braberel.manager.databinding.ItemSwitchRoleBindingImpl;
import com.braberel.manager.databinding.ItemVerifyFaqLayoutBindingImpl;
import com.braberel.manager.databinding.ItemVertifyOwnerInfoBindingImpl;
import com.braberel.manager.databinding.ItemWorkbenchTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three parallel tables must list the same 107 layouts with the same tag strings: the local
 * constants with the switch cases, INTERNAL_LAYOUT_ID_LOOKUP, and InnerLayoutIdLookup. If one of
 * them drifts, getLayoutId can return a layoutId whose binding path then rejects the very tag it
 * started from.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats any result that is not above 0 as an unknown layout. A constant of 0
   * would therefore make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYADDLOCALBASIS = 1;

  private static final int LAYOUT_ACTIVITYBUSINESSORDER = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 3;

  private static final int LAYOUT_ACTIVITYCHECKISSUELIST = 4;

  private static final int LAYOUT_ACTIVITYCHECKLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYCHECKRECTIFYLIST = 6;

  private static final int LAYOUT_ACTIVITYCHECKRECTIFYSUBLIST = 7;

  private static final int LAYOUT_ACTIVITYCHECKREQUIREGUIDE = 8;

  private static final int LAYOUT_ACTIVITYCHECKREQUIREITEM = 9;

  private static final int LAYOUT_ACTIVITYCHECKREQUIRELIST = 10;

  private static final int LAYOUT_ACTIVITYCHECKTASKLIST = 11;

  private static final int LAYOUT_ACTIVITYCURRENCY = 12;

  private static final int LAYOUT_ACTIVITYCURRENTDUTYPEOPLELIST = 13;

  private static final int LAYOUT_ACTIVITYCURRENTPATROLPEOPLELIST = 14;

  private static final int LAYOUT_ACTIVITYCUSTOMTASKCHOOSEEXECUTORWITHROLE = 15;

  private static final int LAYOUT_ACTIVITYCUSTOMTASKCHOOSEROLE = 16;

  private static final int LAYOUT_ACTIVITYCUSTOMTASKSEARCHEXECUTORWITHROLELAYOUT = 17;

  private static final int LAYOUT_ACTIVITYFITNESSBOOKINGDETAIL = 18;

  private static final int LAYOUT_ACTIVITYGUIDELAYOUT = 19;

  private static final int LAYOUT_ACTIVITYILLEGALDECORATIONFEEDBACK = 20;

  private static final int LAYOUT_ACTIVITYINVOICEDETAIL = 21;

  private static final int LAYOUT_ACTIVITYLIVINGPAYMENTMAINLAYOUT = 22;

  private static final int LAYOUT_ACTIVITYLIVINGPAYMENTWITHBUTLER = 23;

  /**
   * Value 24 falls in block (24 - 1) / 50 = 0, so its case lives in internalGetViewDataBinding0.
   * Every constant's value fixes which helper method must contain its case.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 24;

  private static final int LAYOUT_ACTIVITYMAINLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYMAINTEVALUATE = 26;

  private static final int LAYOUT_ACTIVITYMAINTORDER = 27;

  private static final int LAYOUT_ACTIVITYMAINTORDERDEALWITHLAYOUT = 28;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTINGS = 29;

  private static final int LAYOUT_ACTIVITYPANELFEEDBACKLAYOUT = 30;

  private static final int LAYOUT_ACTIVITYPAYMENTCALLMANAGER = 31;

  private static final int LAYOUT_ACTIVITYPAYMENTCALLNODE = 32;

  private static final int LAYOUT_ACTIVITYPAYMENTCALLTASKLIST = 33;

  private static final int LAYOUT_ACTIVITYPAYMENTRECORDADDLAYOUT = 34;

  private static final int LAYOUT_ACTIVITYPAYMENTRECORDLAYOUT = 35;

  private static final int LAYOUT_ACTIVITYPAYMENTREFUSELIST = 36;

  private static final int LAYOUT_ACTIVITYPERFORMANCECHECKSTANDARDLAYOUT = 37;

  private static final int LAYOUT_ACTIVITYPERFORMANCENUMDETAIL = 38;

  private static final int LAYOUT_ACTIVITYPERFORMANCEREPORTDETAILLAYOUT = 39;

  private static final int LAYOUT_ACTIVITYPERFORMANCESTANDARDDETAILLAYOUT = 40;

  /**
   * The values follow the alphabetical order of the layout names, but the dispatch only needs
   * three things: each value is positive, each is distinct, and each case sits in the helper its
   * block number selects.
   */
  private static final int LAYOUT_ACTIVITYPERFROMANCETASKLIST = 41;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 42;

  private static final int LAYOUT_ACTIVITYPLANLIST = 43;

  private static final int LAYOUT_ACTIVITYREMARKLIST = 44;

  private static final int LAYOUT_ACTIVITYSCANLOGIN = 45;

  private static final int LAYOUT_ACTIVITYSELECTPARTITIONLAYOUT = 46;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 47;

  private static final int LAYOUT_ACTIVITYSETTINGLAYOUT = 48;

  private static final int LAYOUT_ACTIVITYSITERESERVEDETAIL = 49;

  /**
   * 50 is the last value of the first block: (50 - 1) / 50 = 0, while the next constant, 51, gives
   * (51 - 1) / 50 = 1. This is where the cases move from internalGetViewDataBinding0 to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSUPERVISEHISTORYRECORDLAYOUT = 50;

  private static final int LAYOUT_ACTIVITYSUPERVISEHISTORYREPORTLAYOUT = 51;

  private static final int LAYOUT_ACTIVITYSWITCHROLELIST = 52;

  private static final int LAYOUT_ACTIVITYTOOLSSEARCH = 53;

  private static final int LAYOUT_ACTIVITYUPDATEIDCARD = 54;

  private static final int LAYOUT_ACTIVITYVERIFYFAQLAYOUT = 55;

  private static final int LAYOUT_ACTIVITYVERIFYOWNERINFO = 56;

  private static final int LAYOUT_ACTIVITYVERIFYOWNERINFODETAIL = 57;

  private static final int LAYOUT_ACTIVITYVERIFYOWNERINFOEDIT = 58;

  /**
   * Values continue in one unbroken run across the activity_, common_, fragment_ and item_ names.
   * Nothing in the dispatch depends on the name prefix, only on the number.
   */
  private static final int LAYOUT_COMMONACTIVITYSIGNATURE = 59;

  private static final int LAYOUT_FRAGMENTCHECKRECTIFY = 60;

  private static final int LAYOUT_FRAGMENTCHECKTASKADDISSUE = 61;

  private static final int LAYOUT_FRAGMENTGUIDEIMAGE = 62;

  private static final int LAYOUT_FRAGMENTLIVINGPAYMENTMAIN = 63;

  private static final int LAYOUT_FRAGMENTMAINTORDERHOME = 64;

  private static final int LAYOUT_FRAGMENTMAINTORDERMINE = 65;

  private static final int LAYOUT_FRAGMENTMAINTORDERMINESUB = 66;

  private static final int LAYOUT_FRAGMENTMINELAYOUT = 67;

  private static final int LAYOUT_FRAGMENTPATROLTAB = 68;

  private static final int LAYOUT_FRAGMENTPAYMENTCALLMANAGER = 69;

  private static final int LAYOUT_FRAGMENTSPECIALPANELFEEDBACK = 70;

  private static final int LAYOUT_FRAGMENTTOOLS = 71;

  private static final int LAYOUT_FRAGMENTVERIFYFAQLAYOUT = 72;

  private static final int LAYOUT_FRAGMENTVERIFYGUIDE = 73;

  private static final int LAYOUT_FRAGMENTWORKBENCH = 74;

  private static final int LAYOUT_ITEMACTIVITYSIGNSESSIONLAYOUT = 75;

  private static final int LAYOUT_ITEMADDRESS = 76;

  private static final int LAYOUT_ITEMCARNUMBERDETAILLAYOUT = 77;

  private static final int LAYOUT_ITEMCURRENTDUTYPEOPLE = 78;

  private static final int LAYOUT_ITEMCURRENTPATROLPEOPLE = 79;

  private static final int LAYOUT_ITEMCUSTOMEXECUTORWITHROLELAYOUT = 80;

  private static final int LAYOUT_ITEMCUSTOMROLELAYOUT = 81;

  private static final int LAYOUT_ITEMDATAHELP = 82;

  private static final int LAYOUT_ITEMHOMESERVICECLASSIFYLAYOUT = 83;

  private static final int LAYOUT_ITEMLIVINGPAYMENTWITHBUTLER = 84;

  private static final int LAYOUT_ITEMNORMALBOTTOMSELECT = 85;

  private static final int LAYOUT_ITEMPARKINGANDCARINFODETAILLAYOUT = 86;

  private static final int LAYOUT_ITEMPARTITIONLAYOUT = 87;

  private static final int LAYOUT_ITEMPAYMENTCALLLAYOUT = 88;

  private static final int LAYOUT_ITEMPAYMENTCALLNODELAYOUT = 89;

  private static final int LAYOUT_ITEMPAYMENTCALLTASKLAYOUT = 90;

  private static final int LAYOUT_ITEMPAYMENTRECORDLAYOUT = 91;

  private static final int LAYOUT_ITEMPAYMENTREFUSELAYOUT = 92;

  private static final int LAYOUT_ITEMPERFORMANCEFIRSTSTANDARD = 93;

  private static final int LAYOUT_ITEMPERFORMANCEREPORTLIST = 94;

  private static final int LAYOUT_ITEMPERFORMANCESECONDSTANDARD = 95;

  private static final int LAYOUT_ITEMPERFORMANCESTANDARDDETAIL = 96;

  private static final int LAYOUT_ITEMPERFORMANCETASKLIST = 97;

  private static final int LAYOUT_ITEMPHONELAYOUT = 98;

  private static final int LAYOUT_ITEMPHOTOLAYOUT = 99;

  /**
   * 100 closes the second block, since (100 - 1) / 50 = 1. The next value, 101, yields 2 and moves
   * to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMSERVICECLASSIFYLAYOUT = 100;

  private static final int LAYOUT_ITEMSERVICELAYOUT = 101;

  private static final int LAYOUT_ITEMSITETIMELAYOUT = 102;

  private static final int LAYOUT_ITEMSUPERVISEHISTORYREPORT = 103;

  private static final int LAYOUT_ITEMSWITCHROLE = 104;

  private static final int LAYOUT_ITEMVERIFYFAQLAYOUT = 105;

  private static final int LAYOUT_ITEMVERTIFYOWNERINFO = 106;

  /**
   * 107 is the highest local number. It equals the count of constants, the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys, and the number of put calls in
   * each of their static blocks. A new layout would take 108, and (108 - 1) / 50 = 2 still routes
   * it to the third helper.
   */
  private static final int LAYOUT_ITEMWORKBENCHTASK = 107;

  /**
   * Maps each incoming layoutId to its local number. SparseIntArray keeps its int keys sorted,
   * finds them by binary search and avoids boxing. The constructor argument 107 only sizes the
   * initial storage; it does not cap the entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(107);

  static {
    // Runs once when the class is initialized, so the table is complete before getDataBinder can
    // read it. Each put pairs an R.layout constant with its local number. If two keys were equal,
    // the later put would replace the earlier mapping and one layout would lose its local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_local_basis, LAYOUT_ACTIVITYADDLOCALBASIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_order, LAYOUT_ACTIVITYBUSINESSORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changephone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_issue_list, LAYOUT_ACTIVITYCHECKISSUELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_layout, LAYOUT_ACTIVITYCHECKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_rectify_list, LAYOUT_ACTIVITYCHECKRECTIFYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_rectify_sub_list, LAYOUT_ACTIVITYCHECKRECTIFYSUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_require_guide, LAYOUT_ACTIVITYCHECKREQUIREGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_require_item, LAYOUT_ACTIVITYCHECKREQUIREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_require_list, LAYOUT_ACTIVITYCHECKREQUIRELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_task_list, LAYOUT_ACTIVITYCHECKTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_current_duty_people_list, LAYOUT_ACTIVITYCURRENTDUTYPEOPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_current_patrol_people_list, LAYOUT_ACTIVITYCURRENTPATROLPEOPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_task_choose_executor_with_role, LAYOUT_ACTIVITYCUSTOMTASKCHOOSEEXECUTORWITHROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_task_choose_role, LAYOUT_ACTIVITYCUSTOMTASKCHOOSEROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_task_search_executor_with_role_layout, LAYOUT_ACTIVITYCUSTOMTASKSEARCHEXECUTORWITHROLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fitness_booking_detail, LAYOUT_ACTIVITYFITNESSBOOKINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_layout, LAYOUT_ACTIVITYGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_illegal_decoration_feedback, LAYOUT_ACTIVITYILLEGALDECORATIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_detail, LAYOUT_ACTIVITYINVOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_living_payment_main_layout, LAYOUT_ACTIVITYLIVINGPAYMENTMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_living_payment_with_butler, LAYOUT_ACTIVITYLIVINGPAYMENTWITHBUTLER);
    // For example, a layoutId equal to R.layout.activity_login is stored here under local number
    // 24. That number later leads to the activity_login case in the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_layout, LAYOUT_ACTIVITYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maint_evaluate, LAYOUT_ACTIVITYMAINTEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maint_order, LAYOUT_ACTIVITYMAINTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maint_order_deal_with_layout, LAYOUT_ACTIVITYMAINTORDERDEALWITHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_settings, LAYOUT_ACTIVITYNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panel_feedback_layout, LAYOUT_ACTIVITYPANELFEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_call_manager, LAYOUT_ACTIVITYPAYMENTCALLMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_call_node, LAYOUT_ACTIVITYPAYMENTCALLNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_call_task_list, LAYOUT_ACTIVITYPAYMENTCALLTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_record_add_layout, LAYOUT_ACTIVITYPAYMENTRECORDADDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_record_layout, LAYOUT_ACTIVITYPAYMENTRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_refuse_list, LAYOUT_ACTIVITYPAYMENTREFUSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_performance_check_standard_layout, LAYOUT_ACTIVITYPERFORMANCECHECKSTANDARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_performance_num_detail, LAYOUT_ACTIVITYPERFORMANCENUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_performance_report_detail_layout, LAYOUT_ACTIVITYPERFORMANCEREPORTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_performance_standard_detail_layout, LAYOUT_ACTIVITYPERFORMANCESTANDARDDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfromance_task_list, LAYOUT_ACTIVITYPERFROMANCETASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_list, LAYOUT_ACTIVITYPLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remark_list, LAYOUT_ACTIVITYREMARKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_login, LAYOUT_ACTIVITYSCANLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_partition_layout, LAYOUT_ACTIVITYSELECTPARTITIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_layout, LAYOUT_ACTIVITYSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_site_reserve_detail, LAYOUT_ACTIVITYSITERESERVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supervise_history_record_layout, LAYOUT_ACTIVITYSUPERVISEHISTORYRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supervise_history_report_layout, LAYOUT_ACTIVITYSUPERVISEHISTORYREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_role_list, LAYOUT_ACTIVITYSWITCHROLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools_search, LAYOUT_ACTIVITYTOOLSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_id_card, LAYOUT_ACTIVITYUPDATEIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_faq_layout, LAYOUT_ACTIVITYVERIFYFAQLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_owner_info, LAYOUT_ACTIVITYVERIFYOWNERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_owner_info_detail, LAYOUT_ACTIVITYVERIFYOWNERINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_owner_info_edit, LAYOUT_ACTIVITYVERIFYOWNERINFOEDIT);
    // The order of these puts has no effect on lookups, because SparseIntArray places each key in
    // sorted position as it is inserted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_signature, LAYOUT_COMMONACTIVITYSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_rectify, LAYOUT_FRAGMENTCHECKRECTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_task_add_issue, LAYOUT_FRAGMENTCHECKTASKADDISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_image, LAYOUT_FRAGMENTGUIDEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_living_payment_main, LAYOUT_FRAGMENTLIVINGPAYMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maint_order_home, LAYOUT_FRAGMENTMAINTORDERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maint_order_mine, LAYOUT_FRAGMENTMAINTORDERMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maint_order_mine_sub, LAYOUT_FRAGMENTMAINTORDERMINESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_layout, LAYOUT_FRAGMENTMINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_patrol_tab, LAYOUT_FRAGMENTPATROLTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_call_manager, LAYOUT_FRAGMENTPAYMENTCALLMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_panel_feedback, LAYOUT_FRAGMENTSPECIALPANELFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_faq_layout, LAYOUT_FRAGMENTVERIFYFAQLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_guide, LAYOUT_FRAGMENTVERIFYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workbench, LAYOUT_FRAGMENTWORKBENCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_sign_session_layout, LAYOUT_ITEMACTIVITYSIGNSESSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_number_detail_layout, LAYOUT_ITEMCARNUMBERDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_duty_people, LAYOUT_ITEMCURRENTDUTYPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_patrol_people, LAYOUT_ITEMCURRENTPATROLPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_executor_with_role_layout, LAYOUT_ITEMCUSTOMEXECUTORWITHROLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_role_layout, LAYOUT_ITEMCUSTOMROLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_help, LAYOUT_ITEMDATAHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_service_classify_layout, LAYOUT_ITEMHOMESERVICECLASSIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_living_payment_with_butler, LAYOUT_ITEMLIVINGPAYMENTWITHBUTLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_normal_bottom_select, LAYOUT_ITEMNORMALBOTTOMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_parking_and_car_info_detail_layout, LAYOUT_ITEMPARKINGANDCARINFODETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partition_layout, LAYOUT_ITEMPARTITIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_call_layout, LAYOUT_ITEMPAYMENTCALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_call_node_layout, LAYOUT_ITEMPAYMENTCALLNODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_call_task_layout, LAYOUT_ITEMPAYMENTCALLTASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_record_layout, LAYOUT_ITEMPAYMENTRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_refuse_layout, LAYOUT_ITEMPAYMENTREFUSELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_performance_first_standard, LAYOUT_ITEMPERFORMANCEFIRSTSTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_performance_report_list, LAYOUT_ITEMPERFORMANCEREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_performance_second_standard, LAYOUT_ITEMPERFORMANCESECONDSTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_performance_standard_detail, LAYOUT_ITEMPERFORMANCESTANDARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_performance_task_list, LAYOUT_ITEMPERFORMANCETASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_layout, LAYOUT_ITEMPHONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_layout, LAYOUT_ITEMPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_classify_layout, LAYOUT_ITEMSERVICECLASSIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_layout, LAYOUT_ITEMSERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_site_time_layout, LAYOUT_ITEMSITETIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_supervise_history_report, LAYOUT_ITEMSUPERVISEHISTORYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_switch_role, LAYOUT_ITEMSWITCHROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_verify_faq_layout, LAYOUT_ITEMVERIFYFAQLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertify_owner_info, LAYOUT_ITEMVERTIFYOWNERINFO);
    // Last of the 107 puts. A layout missing from this block would make getDataBinder return null
    // for it, even if a switch case and a tag entry existed elsewhere.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workbench_task, LAYOUT_ITEMWORKBENCHTASK);
  }

  /**
   * Returns the binding for a single root view, with a new instance on each successful call. The
   * outcomes are: null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; RuntimeException when a
   * known layout's view has no tag; IllegalArgumentException from a helper when the tag does not
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layoutId values come back as 0. For example, R.layout.fragment_workbench yields 74,
    // while a layoutId that was never put yields 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test separates hits from misses. A negative value cannot occur, because every stored
    // value lies between 1 and 107.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts and handed to the helper, which compares it to the
      // expected string. A null view throws NullPointerException at this call.
      final Object tag = view.getTag();
      // A missing tag is rejected here, before dispatch, so the helpers can assume tag is
      // non-null. An unknown layout never reaches this check and returns null even when its view
      // is untagged.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // the bindings are split over methods of 50 layouts each
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only indices 0 to 2 have cases, so a local number above 150 would drop out of this switch
      // and reach return null. Growing past 150 layouts needs a fourth helper and a matching case
      // 3 here.
      switch(methodIndex) {
        case 0: {
          // Each helper's result is returned directly. An IllegalArgumentException thrown inside a
          // helper propagates out of getDataBinder to the caller unchanged.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, for a methodIndex without a case, or when a helper itself
    // returns null.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case accepts exactly one tag string of the form
   * "layout/<name>_0" and constructs the matching binding class with the given component and view;
   * any other tag throws IllegalArgumentException. No case falls through to the next, because each
   * one either returns or throws.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The case labels are the compile-time constants declared above, so their values must stay
    // unique; a duplicate value would not compile.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADDLOCALBASIS: {
        // The literal is the receiver of equals, so a tag that is not a String, or a String naming
        // another layout, yields false without a cast. tag cannot be null here because
        // getDataBinder has already rejected that.
        if ("layout/activity_add_local_basis_0".equals(tag)) {
          return new ActivityAddLocalBasisBindingImpl(component, view);
        }
        // String concatenation turns the received tag into text through its toString, so the
        // message shows what the view actually carried. For example, it shows
        // "layout/activity_login_0" when a login view is passed with the layoutId for
        // activity_add_local_basis.
        throw new IllegalArgumentException("The tag for activity_add_local_basis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUSINESSORDER: {
        if ("layout/activity_business_order_0".equals(tag)) {
          return new ActivityBusinessOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPHONE: {
        if ("layout/activity_changephone_0".equals(tag)) {
          return new ActivityChangephoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_changephone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKISSUELIST: {
        if ("layout/activity_check_issue_list_0".equals(tag)) {
          return new ActivityCheckIssueListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_issue_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKLAYOUT: {
        if ("layout/activity_check_layout_0".equals(tag)) {
          return new ActivityCheckLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKRECTIFYLIST: {
        if ("layout/activity_check_rectify_list_0".equals(tag)) {
          return new ActivityCheckRectifyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_rectify_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKRECTIFYSUBLIST: {
        if ("layout/activity_check_rectify_sub_list_0".equals(tag)) {
          return new ActivityCheckRectifySubListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_rectify_sub_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKREQUIREGUIDE: {
        if ("layout/activity_check_require_guide_0".equals(tag)) {
          return new ActivityCheckRequireGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_require_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKREQUIREITEM: {
        if ("layout/activity_check_require_item_0".equals(tag)) {
          return new ActivityCheckRequireItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_require_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKREQUIRELIST: {
        if ("layout/activity_check_require_list_0".equals(tag)) {
          return new ActivityCheckRequireListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_require_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKTASKLIST: {
        if ("layout/activity_check_task_list_0".equals(tag)) {
          return new ActivityCheckTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURRENCY: {
        if ("layout/activity_currency_0".equals(tag)) {
          return new ActivityCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURRENTDUTYPEOPLELIST: {
        if ("layout/activity_current_duty_people_list_0".equals(tag)) {
          return new ActivityCurrentDutyPeopleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_current_duty_people_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURRENTPATROLPEOPLELIST: {
        if ("layout/activity_current_patrol_people_list_0".equals(tag)) {
          return new ActivityCurrentPatrolPeopleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_current_patrol_people_list is invalid. Received: " + tag);
      }
      // The tag string carries the full layout name with the "layout/" prefix and "_0" suffix. The
      // exception message carries only the bare name, so the two differ in form even though they
      // refer to the same layout.
      case  LAYOUT_ACTIVITYCUSTOMTASKCHOOSEEXECUTORWITHROLE: {
        if ("layout/activity_custom_task_choose_executor_with_role_0".equals(tag)) {
          return new ActivityCustomTaskChooseExecutorWithRoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_task_choose_executor_with_role is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMTASKCHOOSEROLE: {
        if ("layout/activity_custom_task_choose_role_0".equals(tag)) {
          return new ActivityCustomTaskChooseRoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_task_choose_role is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMTASKSEARCHEXECUTORWITHROLELAYOUT: {
        if ("layout/activity_custom_task_search_executor_with_role_layout_0".equals(tag)) {
          return new ActivityCustomTaskSearchExecutorWithRoleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_task_search_executor_with_role_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFITNESSBOOKINGDETAIL: {
        if ("layout/activity_fitness_booking_detail_0".equals(tag)) {
          return new ActivityFitnessBookingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fitness_booking_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDELAYOUT: {
        if ("layout/activity_guide_layout_0".equals(tag)) {
          return new ActivityGuideLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYILLEGALDECORATIONFEEDBACK: {
        if ("layout/activity_illegal_decoration_feedback_0".equals(tag)) {
          return new ActivityIllegalDecorationFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_illegal_decoration_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEDETAIL: {
        if ("layout/activity_invoice_detail_0".equals(tag)) {
          return new ActivityInvoiceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVINGPAYMENTMAINLAYOUT: {
        if ("layout/activity_living_payment_main_layout_0".equals(tag)) {
          return new ActivityLivingPaymentMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_living_payment_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVINGPAYMENTWITHBUTLER: {
        if ("layout/activity_living_payment_with_butler_0".equals(tag)) {
          return new ActivityLivingPaymentWithButlerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_living_payment_with_butler is invalid. Received: " + tag);
      }
      // Trace: layoutId R.layout.activity_login gives local number 24 and methodIndex (24 - 1) /
      // 50 = 0, which leads to this case. A view tagged "layout/activity_login_0" yields a new
      // ActivityLoginBindingImpl, and repeated calls each create a separate instance.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // A view whose tag names another layout, such as "layout/activity_login_0", is refused here
      // rather than bound to ActivityMainLayoutBindingImpl. A caller passing a mismatched layoutId
      // gets an exception, not a binding built over the wrong view tree.
      case  LAYOUT_ACTIVITYMAINLAYOUT: {
        if ("layout/activity_main_layout_0".equals(tag)) {
          return new ActivityMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTEVALUATE: {
        if ("layout/activity_maint_evaluate_0".equals(tag)) {
          return new ActivityMaintEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maint_evaluate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTORDER: {
        if ("layout/activity_maint_order_0".equals(tag)) {
          return new ActivityMaintOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maint_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTORDERDEALWITHLAYOUT: {
        if ("layout/activity_maint_order_deal_with_layout_0".equals(tag)) {
          return new ActivityMaintOrderDealWithLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maint_order_deal_with_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSETTINGS: {
        if ("layout/activity_notification_settings_0".equals(tag)) {
          return new ActivityNotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPANELFEEDBACKLAYOUT: {
        if ("layout/activity_panel_feedback_layout_0".equals(tag)) {
          return new ActivityPanelFeedbackLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_panel_feedback_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTCALLMANAGER: {
        if ("layout/activity_payment_call_manager_0".equals(tag)) {
          return new ActivityPaymentCallManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_call_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTCALLNODE: {
        if ("layout/activity_payment_call_node_0".equals(tag)) {
          return new ActivityPaymentCallNodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_call_node is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTCALLTASKLIST: {
        if ("layout/activity_payment_call_task_list_0".equals(tag)) {
          return new ActivityPaymentCallTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_call_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTRECORDADDLAYOUT: {
        if ("layout/activity_payment_record_add_layout_0".equals(tag)) {
          return new ActivityPaymentRecordAddLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_record_add_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTRECORDLAYOUT: {
        if ("layout/activity_payment_record_layout_0".equals(tag)) {
          return new ActivityPaymentRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTREFUSELIST: {
        if ("layout/activity_payment_refuse_list_0".equals(tag)) {
          return new ActivityPaymentRefuseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_refuse_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFORMANCECHECKSTANDARDLAYOUT: {
        if ("layout/activity_performance_check_standard_layout_0".equals(tag)) {
          return new ActivityPerformanceCheckStandardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_performance_check_standard_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFORMANCENUMDETAIL: {
        if ("layout/activity_performance_num_detail_0".equals(tag)) {
          return new ActivityPerformanceNumDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_performance_num_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFORMANCEREPORTDETAILLAYOUT: {
        if ("layout/activity_performance_report_detail_layout_0".equals(tag)) {
          return new ActivityPerformanceReportDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_performance_report_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFORMANCESTANDARDDETAILLAYOUT: {
        if ("layout/activity_performance_standard_detail_layout_0".equals(tag)) {
          return new ActivityPerformanceStandardDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_performance_standard_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFROMANCETASKLIST: {
        if ("layout/activity_perfromance_task_list_0".equals(tag)) {
          return new ActivityPerfromanceTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perfromance_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALINFO: {
        if ("layout/activity_personal_info_0".equals(tag)) {
          return new ActivityPersonalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLANLIST: {
        if ("layout/activity_plan_list_0".equals(tag)) {
          return new ActivityPlanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plan_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMARKLIST: {
        if ("layout/activity_remark_list_0".equals(tag)) {
          return new ActivityRemarkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remark_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANLOGIN: {
        if ("layout/activity_scan_login_0".equals(tag)) {
          return new ActivityScanLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPARTITIONLAYOUT: {
        if ("layout/activity_select_partition_layout_0".equals(tag)) {
          return new ActivitySelectPartitionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_partition_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPASSWORD: {
        if ("layout/activity_set_password_0".equals(tag)) {
          return new ActivitySetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGLAYOUT: {
        if ("layout/activity_setting_layout_0".equals(tag)) {
          return new ActivitySettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSITERESERVEDETAIL: {
        if ("layout/activity_site_reserve_detail_0".equals(tag)) {
          return new ActivitySiteReserveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_site_reserve_detail is invalid. Received: " + tag);
      }
      // Last case of this helper, local number 50. The next constant, 51, is handled by
      // internalGetViewDataBinding1, matching the block arithmetic in getDataBinder.
      case  LAYOUT_ACTIVITYSUPERVISEHISTORYRECORDLAYOUT: {
        if ("layout/activity_supervise_history_record_layout_0".equals(tag)) {
          return new ActivitySuperviseHistoryRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_supervise_history_record_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 1 to 50 that has no case. Each value in that range currently
    // has one, so calls coming through getDataBinder do not end here.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 with the same tag check and exception pattern as the first
   * helper. A case placed in the wrong helper would never be reached, because getDataBinder picks
   * the helper from the number alone.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Trace: local number 51 gives (51 - 1) / 50 = 1, so the first value past the first block
      // lands in this case.
      case  LAYOUT_ACTIVITYSUPERVISEHISTORYREPORTLAYOUT: {
        if ("layout/activity_supervise_history_report_layout_0".equals(tag)) {
          return new ActivitySuperviseHistoryReportLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_supervise_history_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWITCHROLELIST: {
        if ("layout/activity_switch_role_list_0".equals(tag)) {
          return new ActivitySwitchRoleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_role_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLSSEARCH: {
        if ("layout/activity_tools_search_0".equals(tag)) {
          return new ActivityToolsSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tools_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEIDCARD: {
        if ("layout/activity_update_id_card_0".equals(tag)) {
          return new ActivityUpdateIdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_id_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYFAQLAYOUT: {
        if ("layout/activity_verify_faq_layout_0".equals(tag)) {
          return new ActivityVerifyFaqLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_faq_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYOWNERINFO: {
        if ("layout/activity_verify_owner_info_0".equals(tag)) {
          return new ActivityVerifyOwnerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_owner_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYOWNERINFODETAIL: {
        if ("layout/activity_verify_owner_info_detail_0".equals(tag)) {
          return new ActivityVerifyOwnerInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_owner_info_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYOWNERINFOEDIT: {
        if ("layout/activity_verify_owner_info_edit_0".equals(tag)) {
          return new ActivityVerifyOwnerInfoEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_owner_info_edit is invalid. Received: " + tag);
      }
      // The layout name begins with common_ rather than activity_, but the expected tag still
      // follows the "layout/<name>_0" form. The same string appears as a key in
      // InnerLayoutIdLookup.
      case  LAYOUT_COMMONACTIVITYSIGNATURE: {
        if ("layout/common_activity_signature_0".equals(tag)) {
          return new CommonActivitySignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_activity_signature is invalid. Received: " + tag);
      }
      // First fragment_ layout, local number 60. It stays in the second block since (60 - 1) / 50
      // = 1.
      case  LAYOUT_FRAGMENTCHECKRECTIFY: {
        if ("layout/fragment_check_rectify_0".equals(tag)) {
          return new FragmentCheckRectifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_rectify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKTASKADDISSUE: {
        if ("layout/fragment_check_task_add_issue_0".equals(tag)) {
          return new FragmentCheckTaskAddIssueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_task_add_issue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEIMAGE: {
        if ("layout/fragment_guide_image_0".equals(tag)) {
          return new FragmentGuideImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVINGPAYMENTMAIN: {
        if ("layout/fragment_living_payment_main_0".equals(tag)) {
          return new FragmentLivingPaymentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_living_payment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTORDERHOME: {
        if ("layout/fragment_maint_order_home_0".equals(tag)) {
          return new FragmentMaintOrderHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maint_order_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTORDERMINE: {
        if ("layout/fragment_maint_order_mine_0".equals(tag)) {
          return new FragmentMaintOrderMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maint_order_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTORDERMINESUB: {
        if ("layout/fragment_maint_order_mine_sub_0".equals(tag)) {
          return new FragmentMaintOrderMineSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maint_order_mine_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINELAYOUT: {
        if ("layout/fragment_mine_layout_0".equals(tag)) {
          return new FragmentMineLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPATROLTAB: {
        if ("layout/fragment_patrol_tab_0".equals(tag)) {
          return new FragmentPatrolTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patrol_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTCALLMANAGER: {
        if ("layout/fragment_payment_call_manager_0".equals(tag)) {
          return new FragmentPaymentCallManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_call_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALPANELFEEDBACK: {
        if ("layout/fragment_special_panel_feedback_0".equals(tag)) {
          return new FragmentSpecialPanelFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_panel_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLS: {
        if ("layout/fragment_tools_0".equals(tag)) {
          return new FragmentToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYFAQLAYOUT: {
        if ("layout/fragment_verify_faq_layout_0".equals(tag)) {
          return new FragmentVerifyFaqLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_faq_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYGUIDE: {
        if ("layout/fragment_verify_guide_0".equals(tag)) {
          return new FragmentVerifyGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_guide is invalid. Received: " + tag);
      }
      // Trace: R.layout.fragment_workbench maps to 74, methodIndex 1, and then this case. With tag
      // "layout/fragment_workbench_0" a new FragmentWorkbenchBindingImpl is returned; a tag of
      // "layout/fragment_tools_0" would instead throw, naming fragment_workbench in the message.
      case  LAYOUT_FRAGMENTWORKBENCH: {
        if ("layout/fragment_workbench_0".equals(tag)) {
          return new FragmentWorkbenchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workbench is invalid. Received: " + tag);
      }
      // First item_ layout, local number 75. Item bindings go through the same path as activity
      // and fragment bindings; nothing in this mapper distinguishes the three kinds.
      case  LAYOUT_ITEMACTIVITYSIGNSESSIONLAYOUT: {
        if ("layout/item_activity_sign_session_layout_0".equals(tag)) {
          return new ItemActivitySignSessionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_sign_session_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDRESS: {
        if ("layout/item_address_0".equals(tag)) {
          return new ItemAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARNUMBERDETAILLAYOUT: {
        if ("layout/item_car_number_detail_layout_0".equals(tag)) {
          return new ItemCarNumberDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_number_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCURRENTDUTYPEOPLE: {
        if ("layout/item_current_duty_people_0".equals(tag)) {
          return new ItemCurrentDutyPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_current_duty_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCURRENTPATROLPEOPLE: {
        if ("layout/item_current_patrol_people_0".equals(tag)) {
          return new ItemCurrentPatrolPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_current_patrol_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMEXECUTORWITHROLELAYOUT: {
        if ("layout/item_custom_executor_with_role_layout_0".equals(tag)) {
          return new ItemCustomExecutorWithRoleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_executor_with_role_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMROLELAYOUT: {
        if ("layout/item_custom_role_layout_0".equals(tag)) {
          return new ItemCustomRoleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_role_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATAHELP: {
        if ("layout/item_data_help_0".equals(tag)) {
          return new ItemDataHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESERVICECLASSIFYLAYOUT: {
        if ("layout/item_home_service_classify_layout_0".equals(tag)) {
          return new ItemHomeServiceClassifyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_service_classify_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVINGPAYMENTWITHBUTLER: {
        if ("layout/item_living_payment_with_butler_0".equals(tag)) {
          return new ItemLivingPaymentWithButlerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_living_payment_with_butler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNORMALBOTTOMSELECT: {
        if ("layout/item_normal_bottom_select_0".equals(tag)) {
          return new ItemNormalBottomSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_normal_bottom_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGANDCARINFODETAILLAYOUT: {
        if ("layout/item_parking_and_car_info_detail_layout_0".equals(tag)) {
          return new ItemParkingAndCarInfoDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_and_car_info_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTITIONLAYOUT: {
        if ("layout/item_partition_layout_0".equals(tag)) {
          return new ItemPartitionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partition_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTCALLLAYOUT: {
        if ("layout/item_payment_call_layout_0".equals(tag)) {
          return new ItemPaymentCallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_call_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTCALLNODELAYOUT: {
        if ("layout/item_payment_call_node_layout_0".equals(tag)) {
          return new ItemPaymentCallNodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_call_node_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTCALLTASKLAYOUT: {
        if ("layout/item_payment_call_task_layout_0".equals(tag)) {
          return new ItemPaymentCallTaskLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_call_task_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTRECORDLAYOUT: {
        if ("layout/item_payment_record_layout_0".equals(tag)) {
          return new ItemPaymentRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTREFUSELAYOUT: {
        if ("layout/item_payment_refuse_layout_0".equals(tag)) {
          return new ItemPaymentRefuseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_refuse_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERFORMANCEFIRSTSTANDARD: {
        if ("layout/item_performance_first_standard_0".equals(tag)) {
          return new ItemPerformanceFirstStandardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_performance_first_standard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERFORMANCEREPORTLIST: {
        if ("layout/item_performance_report_list_0".equals(tag)) {
          return new ItemPerformanceReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_performance_report_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERFORMANCESECONDSTANDARD: {
        if ("layout/item_performance_second_standard_0".equals(tag)) {
          return new ItemPerformanceSecondStandardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_performance_second_standard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERFORMANCESTANDARDDETAIL: {
        if ("layout/item_performance_standard_detail_0".equals(tag)) {
          return new ItemPerformanceStandardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_performance_standard_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERFORMANCETASKLIST: {
        if ("layout/item_performance_task_list_0".equals(tag)) {
          return new ItemPerformanceTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_performance_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONELAYOUT: {
        if ("layout/item_phone_layout_0".equals(tag)) {
          return new ItemPhoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOLAYOUT: {
        if ("layout/item_photo_layout_0".equals(tag)) {
          return new ItemPhotoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_layout is invalid. Received: " + tag);
      }
      // Local number 100 is the last one handled here; 101 onward goes to
      // internalGetViewDataBinding2.
      case  LAYOUT_ITEMSERVICECLASSIFYLAYOUT: {
        if ("layout/item_service_classify_layout_0".equals(tag)) {
          return new ItemServiceClassifyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_service_classify_layout is invalid. Received: " + tag);
      }
    }
    // Same fallback as the first helper: only a number from 51 to 100 without a case would arrive
    // here.
    return null;
  }

  /**
   * Handles local numbers 101 to 150, of which only 101 to 107 are assigned. A new layout numbered
   * up to 150 would add its case here without touching the dispatch in getDataBinder.
   */
  private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the third block: (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMSERVICELAYOUT: {
        if ("layout/item_service_layout_0".equals(tag)) {
          return new ItemServiceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_service_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSITETIMELAYOUT: {
        if ("layout/item_site_time_layout_0".equals(tag)) {
          return new ItemSiteTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_site_time_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPERVISEHISTORYREPORT: {
        if ("layout/item_supervise_history_report_0".equals(tag)) {
          return new ItemSuperviseHistoryReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_supervise_history_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSWITCHROLE: {
        if ("layout/item_switch_role_0".equals(tag)) {
          return new ItemSwitchRoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch_role is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERIFYFAQLAYOUT: {
        if ("layout/item_verify_faq_layout_0".equals(tag)) {
          return new ItemVerifyFaqLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_verify_faq_layout is invalid. Received: " + tag);
      }
      // The string compared here must match, character for character, the key for the same layout
      // in InnerLayoutIdLookup, and the name in the exception message below must match it too.
      case  LAYOUT_ITEMVERTIFYOWNERINFO: {
        if ("layout/item_vertify_owner_info_0".equals(tag)) {
          return new ItemVertifyOwnerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertify_owner_info is invalid. Received: " + tag);
      }
      // Highest local number, 107: (107 - 1) / 50 = 2 selects this helper.
      case  LAYOUT_ITEMWORKBENCHTASK: {
        if ("layout/item_workbench_task_0".equals(tag)) {
          return new ItemWorkbenchTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_workbench_task is invalid. Received: " + tag);
      }
    }
    // Returned for numbers 108 to 150, which fall into this block but have no case.
    return null;
  }

  /**
   * Overload for several root views. It returns null when views is null or empty and when layoutId
   * is unknown. For a known layout it throws RuntimeException if the first view has no tag, and
   * otherwise also returns null. On every path that does not throw, the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; a 0 result for an unknown layout skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the other views in the array are not inspected. A
      // null first element would throw NullPointerException here.
      final Object tag = views[0].getTag();
      // A known layout whose first view is untagged fails with the same message as in the
      // single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: given a tag string, returns the R.layout value paired with it in
   * InnerLayoutIdLookup, or 0 when the tag is null or not listed. For example,
   * "layout/item_address_0" returns R.layout.item_address, while "layout/item_address_1" returns
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before sKeys is touched, so such a call does not trigger initialization
    // of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initializes InnerLayoutIdLookup and runs its static block. The
    // 107-entry map is built only when something first asks for a layoutId by tag, and never
    // rebuilt.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns an Integer that is null for unlisted tags. Testing it before unboxing avoids a
    // NullPointerException and turns a miss into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a small id, or null for any id without an entry. For example, 2
   * gives "model", 3 gives "status", and 4 or -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first touch of InnerBrLookup.sKeys triggers that class's one-time
    // initialization.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh ArrayList on every call, holding exactly one newly created androidx
   * baseAdapters DataBinderMapperImpl. A caller may change the returned list without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this class's
    // name; an import of it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs on first access to sKeys, not when the outer class loads.
   * Java's class initialization makes the filled array visible to every thread that later reads
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the ids 0 to 3, and the capacity 4 equals the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Key 0 is paired with "_all"; convertBrIdToString hands these strings back exactly as
      // stored.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "model");
      sKeys.put(3, "status");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId. Like InnerBrLookup, it is initialized only on
   * first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 107 is an initial capacity, not a limit; HashMap resizes as entries are added. The map is
     * filled only in the static block below and read only by getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(107);

    static {
      // Each key must equal the string the matching switch case compares against, here
      // "layout/activity_add_local_basis_0" for local number 1. If the two drift apart,
      // getLayoutId and getDataBinder disagree about which tag belongs to a layout.
      sKeys.put("layout/activity_add_local_basis_0", com.braberel.manager.R.layout.activity_add_local_basis);
      sKeys.put("layout/activity_business_order_0", com.braberel.manager.R.layout.activity_business_order);
      sKeys.put("layout/activity_changephone_0", com.braberel.manager.R.layout.activity_changephone);
      sKeys.put("layout/activity_check_issue_list_0", com.braberel.manager.R.layout.activity_check_issue_list);
      sKeys.put("layout/activity_check_layout_0", com.braberel.manager.R.layout.activity_check_layout);
      sKeys.put("layout/activity_check_rectify_list_0", com.braberel.manager.R.layout.activity_check_rectify_list);
      sKeys.put("layout/activity_check_rectify_sub_list_0", com.braberel.manager.R.layout.activity_check_rectify_sub_list);
      sKeys.put("layout/activity_check_require_guide_0", com.braberel.manager.R.layout.activity_check_require_guide);
      sKeys.put("layout/activity_check_require_item_0", com.braberel.manager.R.layout.activity_check_require_item);
      sKeys.put("layout/activity_check_require_list_0", com.braberel.manager.R.layout.activity_check_require_list);
      sKeys.put("layout/activity_check_task_list_0", com.braberel.manager.R.layout.activity_check_task_list);
      sKeys.put("layout/activity_currency_0", com.braberel.manager.R.layout.activity_currency);
      sKeys.put("layout/activity_current_duty_people_list_0", com.braberel.manager.R.layout.activity_current_duty_people_list);
      sKeys.put("layout/activity_current_patrol_people_list_0", com.braberel.manager.R.layout.activity_current_patrol_people_list);
      sKeys.put("layout/activity_custom_task_choose_executor_with_role_0", com.braberel.manager.R.layout.activity_custom_task_choose_executor_with_role);
      sKeys.put("layout/activity_custom_task_choose_role_0", com.braberel.manager.R.layout.activity_custom_task_choose_role);
      sKeys.put("layout/activity_custom_task_search_executor_with_role_layout_0", com.braberel.manager.R.layout.activity_custom_task_search_executor_with_role_layout);
      sKeys.put("layout/activity_fitness_booking_detail_0", com.braberel.manager.R.layout.activity_fitness_booking_detail);
      sKeys.put("layout/activity_guide_layout_0", com.braberel.manager.R.layout.activity_guide_layout);
      sKeys.put("layout/activity_illegal_decoration_feedback_0", com.braberel.manager.R.layout.activity_illegal_decoration_feedback);
      sKeys.put("layout/activity_invoice_detail_0", com.braberel.manager.R.layout.activity_invoice_detail);
      sKeys.put("layout/activity_living_payment_main_layout_0", com.braberel.manager.R.layout.activity_living_payment_main_layout);
      sKeys.put("layout/activity_living_payment_with_butler_0", com.braberel.manager.R.layout.activity_living_payment_with_butler);
      sKeys.put("layout/activity_login_0", com.braberel.manager.R.layout.activity_login);
      sKeys.put("layout/activity_main_layout_0", com.braberel.manager.R.layout.activity_main_layout);
      sKeys.put("layout/activity_maint_evaluate_0", com.braberel.manager.R.layout.activity_maint_evaluate);
      sKeys.put("layout/activity_maint_order_0", com.braberel.manager.R.layout.activity_maint_order);
      sKeys.put("layout/activity_maint_order_deal_with_layout_0", com.braberel.manager.R.layout.activity_maint_order_deal_with_layout);
      sKeys.put("layout/activity_notification_settings_0", com.braberel.manager.R.layout.activity_notification_settings);
      sKeys.put("layout/activity_panel_feedback_layout_0", com.braberel.manager.R.layout.activity_panel_feedback_layout);
      sKeys.put("layout/activity_payment_call_manager_0", com.braberel.manager.R.layout.activity_payment_call_manager);
      sKeys.put("layout/activity_payment_call_node_0", com.braberel.manager.R.layout.activity_payment_call_node);
      sKeys.put("layout/activity_payment_call_task_list_0", com.braberel.manager.R.layout.activity_payment_call_task_list);
      sKeys.put("layout/activity_payment_record_add_layout_0", com.braberel.manager.R.layout.activity_payment_record_add_layout);
      sKeys.put("layout/activity_payment_record_layout_0", com.braberel.manager.R.layout.activity_payment_record_layout);
      sKeys.put("layout/activity_payment_refuse_list_0", com.braberel.manager.R.layout.activity_payment_refuse_list);
      sKeys.put("layout/activity_performance_check_standard_layout_0", com.braberel.manager.R.layout.activity_performance_check_standard_layout);
      sKeys.put("layout/activity_performance_num_detail_0", com.braberel.manager.R.layout.activity_performance_num_detail);
      sKeys.put("layout/activity_performance_report_detail_layout_0", com.braberel.manager.R.layout.activity_performance_report_detail_layout);
      sKeys.put("layout/activity_performance_standard_detail_layout_0", com.braberel.manager.R.layout.activity_performance_standard_detail_layout);
      sKeys.put("layout/activity_perfromance_task_list_0", com.braberel.manager.R.layout.activity_perfromance_task_list);
      sKeys.put("layout/activity_personal_info_0", com.braberel.manager.R.layout.activity_personal_info);
      sKeys.put("layout/activity_plan_list_0", com.braberel.manager.R.layout.activity_plan_list);
      sKeys.put("layout/activity_remark_list_0", com.braberel.manager.R.layout.activity_remark_list);
      sKeys.put("layout/activity_scan_login_0", com.braberel.manager.R.layout.activity_scan_login);
      sKeys.put("layout/activity_select_partition_layout_0", com.braberel.manager.R.layout.activity_select_partition_layout);
      sKeys.put("layout/activity_set_password_0", com.braberel.manager.R.layout.activity_set_password);
      sKeys.put("layout/activity_setting_layout_0", com.braberel.manager.R.layout.activity_setting_layout);
      sKeys.put("layout/activity_site_reserve_detail_0", com.braberel.manager.R.layout.activity_site_reserve_detail);
      sKeys.put("layout/activity_supervise_history_record_layout_0", com.braberel.manager.R.layout.activity_supervise_history_record_layout);
      sKeys.put("layout/activity_supervise_history_report_layout_0", com.braberel.manager.R.layout.activity_supervise_history_report_layout);
      sKeys.put("layout/activity_switch_role_list_0", com.braberel.manager.R.layout.activity_switch_role_list);
      sKeys.put("layout/activity_tools_search_0", com.braberel.manager.R.layout.activity_tools_search);
      sKeys.put("layout/activity_update_id_card_0", com.braberel.manager.R.layout.activity_update_id_card);
      sKeys.put("layout/activity_verify_faq_layout_0", com.braberel.manager.R.layout.activity_verify_faq_layout);
      sKeys.put("layout/activity_verify_owner_info_0", com.braberel.manager.R.layout.activity_verify_owner_info);
      sKeys.put("layout/activity_verify_owner_info_detail_0", com.braberel.manager.R.layout.activity_verify_owner_info_detail);
      sKeys.put("layout/activity_verify_owner_info_edit_0", com.braberel.manager.R.layout.activity_verify_owner_info_edit);
      sKeys.put("layout/common_activity_signature_0", com.braberel.manager.R.layout.common_activity_signature);
      sKeys.put("layout/fragment_check_rectify_0", com.braberel.manager.R.layout.fragment_check_rectify);
      sKeys.put("layout/fragment_check_task_add_issue_0", com.braberel.manager.R.layout.fragment_check_task_add_issue);
      sKeys.put("layout/fragment_guide_image_0", com.braberel.manager.R.layout.fragment_guide_image);
      sKeys.put("layout/fragment_living_payment_main_0", com.braberel.manager.R.layout.fragment_living_payment_main);
      sKeys.put("layout/fragment_maint_order_home_0", com.braberel.manager.R.layout.fragment_maint_order_home);
      sKeys.put("layout/fragment_maint_order_mine_0", com.braberel.manager.R.layout.fragment_maint_order_mine);
      sKeys.put("layout/fragment_maint_order_mine_sub_0", com.braberel.manager.R.layout.fragment_maint_order_mine_sub);
      sKeys.put("layout/fragment_mine_layout_0", com.braberel.manager.R.layout.fragment_mine_layout);
      sKeys.put("layout/fragment_patrol_tab_0", com.braberel.manager.R.layout.fragment_patrol_tab);
      sKeys.put("layout/fragment_payment_call_manager_0", com.braberel.manager.R.layout.fragment_payment_call_manager);
      sKeys.put("layout/fragment_special_panel_feedback_0", com.braberel.manager.R.layout.fragment_special_panel_feedback);
      sKeys.put("layout/fragment_tools_0", com.braberel.manager.R.layout.fragment_tools);
      sKeys.put("layout/fragment_verify_faq_layout_0", com.braberel.manager.R.layout.fragment_verify_faq_layout);
      sKeys.put("layout/fragment_verify_guide_0", com.braberel.manager.R.layout.fragment_verify_guide);
      // The fully qualified com.braberel.manager.R.layout reference names the same constant that
      // the outer static block reaches through unqualified R.layout, since both sit in package
      // com.braberel.manager. Both tables therefore key on identical values.
      sKeys.put("layout/fragment_workbench_0", com.braberel.manager.R.layout.fragment_workbench);
      sKeys.put("layout/item_activity_sign_session_layout_0", com.braberel.manager.R.layout.item_activity_sign_session_layout);
      sKeys.put("layout/item_address_0", com.braberel.manager.R.layout.item_address);
      sKeys.put("layout/item_car_number_detail_layout_0", com.braberel.manager.R.layout.item_car_number_detail_layout);
      sKeys.put("layout/item_current_duty_people_0", com.braberel.manager.R.layout.item_current_duty_people);
      sKeys.put("layout/item_current_patrol_people_0", com.braberel.manager.R.layout.item_current_patrol_people);
      sKeys.put("layout/item_custom_executor_with_role_layout_0", com.braberel.manager.R.layout.item_custom_executor_with_role_layout);
      sKeys.put("layout/item_custom_role_layout_0", com.braberel.manager.R.layout.item_custom_role_layout);
      sKeys.put("layout/item_data_help_0", com.braberel.manager.R.layout.item_data_help);
      sKeys.put("layout/item_home_service_classify_layout_0", com.braberel.manager.R.layout.item_home_service_classify_layout);
      sKeys.put("layout/item_living_payment_with_butler_0", com.braberel.manager.R.layout.item_living_payment_with_butler);
      sKeys.put("layout/item_normal_bottom_select_0", com.braberel.manager.R.layout.item_normal_bottom_select);
      sKeys.put("layout/item_parking_and_car_info_detail_layout_0", com.braberel.manager.R.layout.item_parking_and_car_info_detail_layout);
      sKeys.put("layout/item_partition_layout_0", com.braberel.manager.R.layout.item_partition_layout);
      sKeys.put("layout/item_payment_call_layout_0", com.braberel.manager.R.layout.item_payment_call_layout);
      sKeys.put("layout/item_payment_call_node_layout_0", com.braberel.manager.R.layout.item_payment_call_node_layout);
      sKeys.put("layout/item_payment_call_task_layout_0", com.braberel.manager.R.layout.item_payment_call_task_layout);
      sKeys.put("layout/item_payment_record_layout_0", com.braberel.manager.R.layout.item_payment_record_layout);
      sKeys.put("layout/item_payment_refuse_layout_0", com.braberel.manager.R.layout.item_payment_refuse_layout);
      sKeys.put("layout/item_performance_first_standard_0", com.braberel.manager.R.layout.item_performance_first_standard);
      sKeys.put("layout/item_performance_report_list_0", com.braberel.manager.R.layout.item_performance_report_list);
      sKeys.put("layout/item_performance_second_standard_0", com.braberel.manager.R.layout.item_performance_second_standard);
      sKeys.put("layout/item_performance_standard_detail_0", com.braberel.manager.R.layout.item_performance_standard_detail);
      sKeys.put("layout/item_performance_task_list_0", com.braberel.manager.R.layout.item_performance_task_list);
      sKeys.put("layout/item_phone_layout_0", com.braberel.manager.R.layout.item_phone_layout);
      sKeys.put("layout/item_photo_layout_0", com.braberel.manager.R.layout.item_photo_layout);
      sKeys.put("layout/item_service_classify_layout_0", com.braberel.manager.R.layout.item_service_classify_layout);
      sKeys.put("layout/item_service_layout_0", com.braberel.manager.R.layout.item_service_layout);
      sKeys.put("layout/item_site_time_layout_0", com.braberel.manager.R.layout.item_site_time_layout);
      sKeys.put("layout/item_supervise_history_report_0", com.braberel.manager.R.layout.item_supervise_history_report);
      sKeys.put("layout/item_switch_role_0", com.braberel.manager.R.layout.item_switch_role);
      sKeys.put("layout/item_verify_faq_layout_0", com.braberel.manager.R.layout.item_verify_faq_layout);
      sKeys.put("layout/item_vertify_owner_info_0", com.braberel.manager.R.layout.item_vertify_owner_info);
      // Last of the 107 entries, matching the last constant and the last switch case. A tag for a
      // layout absent from this block makes getLayoutId return 0.
      sKeys.put("layout/item_workbench_task_0", com.braberel.manager.R.layout.item_workbench_task);
    }
  }
}
