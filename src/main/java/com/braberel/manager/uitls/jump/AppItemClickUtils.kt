/*
 * Routes a tap on a home-page module to the screen, H5 page or dialog that serves it, keyed by the
 * module's code string. navigateBaseOnIdentity is the entry point. It throttles rapid taps and
 * checks that the code is a custom module or one the user has permission for. For leader-type
 * users it may instead open a middle page, or store the located community as the temporary one,
 * before handing off. appItemClick does the actual dispatch. It optionally reports the click to
 * the server, opens an H5 page when the entity is flagged as one, and otherwise picks a target
 * with a large when on the code, ending in an update-the-app toast for unknown codes. The two
 * lazily built MainApi services are created once and shared by all calls.
 */
package com.braberel.manager.uitls.jump

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.com.uama.retrofitmanager.RetrofitManager
import com.braberel.manager.R
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.main.repository.MainApi
import com.braberel.manager.core.offline.OfflineDataType
import com.braberel.manager.core.util.SpecificPermissionManager
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.retrofit.NewRetrofitManager
import com.braberel.manager.ui.ble.BleDoorOpenActivity
import com.braberel.manager.ui.businessorder.BusinessOrderActivity
import com.braberel.manager.ui.check.CheckActivity
import com.braberel.manager.ui.checkin.CarCheckInEntranceActivity
import com.braberel.manager.ui.checkin.VisitorMarkActivity
import com.braberel.manager.ui.collection.CustomerCollectionActivity
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.core.UniversalH5ServiceActivity
import com.braberel.manager.ui.customtasks.CustomTasksActivity
import com.braberel.manager.ui.decoration.DecorationApplyUserActivity
import com.braberel.manager.ui.decoration.DecorationMainActivity
import com.braberel.manager.ui.devicewarning.DeviceWarningListActivity
import com.braberel.manager.ui.emergencyreport.EmergencyReportAddNewActivity
import com.braberel.manager.ui.emergencyreport.EmergencyReportMainActivity
import com.braberel.manager.ui.epatrol.EPatrolActivity
import com.braberel.manager.ui.express.ExpMainActivity
import com.braberel.manager.ui.oblatix.EagleCamareListActivity
import com.braberel.manager.ui.home.workbench.util.CommonAuthManager
import com.braberel.manager.ui.inspection.InspectionManagementActivity
import com.braberel.manager.ui.itemborrowing.ItemBorrowingMainActivity
import com.braberel.manager.ui.itemout.ItemOutMainActivity
import com.braberel.manager.ui.leader.LeaderViewActivity
import com.braberel.manager.ui.leaderacccount.LeaderActiveListActivity
import com.braberel.manager.ui.livingpayment.LivingPaymentMainActivity
import com.braberel.manager.ui.maintain.ElevatorMaintMainActivity
import com.braberel.manager.ui.maintain.MaintMainActivity
import com.braberel.manager.ui.maintorder.MaintOrderActivity
import com.braberel.manager.ui.middlepage.MiddlePageModuleActivity
import com.braberel.manager.ui.middlepage.bean.MiddlePageModel
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper
import com.braberel.manager.ui.mobilesignin.MobileSignInActivity
import com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.owners.view.management.OwnersManagementActivity
import com.braberel.manager.ui.owners.view.realname.RealnameActivity
import com.braberel.manager.ui.panel.PanelMainActivity
import com.braberel.manager.ui.parameter.ParameterMain
import com.braberel.manager.ui.patrol.PatrolMainActivity
import com.braberel.manager.ui.performance.PerformanceEvaluationActivity
import com.braberel.manager.ui.query.VehicleManagementMainActivity
import com.braberel.manager.ui.report.bean.ReportExtraBean
import com.braberel.manager.ui.save.AddSaveActivity
import com.braberel.manager.ui.save.SaveListActivity
import com.braberel.manager.ui.scan.ScanActivity
import com.braberel.manager.ui.settings.ParkWifiActivity
import com.braberel.manager.ui.sharedparking.SharedCarportActivity
import com.braberel.manager.ui.sharedparking.SharedParkingActivity
import com.braberel.manager.ui.sign.ActivityListActivity
import com.braberel.manager.ui.specialpatrol.SpecialPatrolActivity
import com.braberel.manager.ui.supervise.SuperviseActivity
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils
import com.braberel.manager.ui.user.OwnerMainActivity
import com.braberel.manager.ui.visit.VisitorMainActivity
import com.braberel.manager.ui.visitowner.VisitOwnerActivity
import com.braberel.manager.uitls.Constant
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.FastClickLimited
import com.braberel.manager.uitls.ModelPermissionUtils
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.constant.RoleTypeEnum
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe

/**
 * 首页模块点击跳转处理
 */
object AppItemClickUtils {
    /**
     * Built on first use through RetrofitManager; it is used here only to report module clicks
     * through putServerCount.
     */
    private val homeApi: MainApi by lazy {
        RetrofitManager.createService(MainApi::class.java)
    }
    /**
     * A second MainApi instance created through NewRetrofitManager; it is used only by the
     * vehicle-management case (3702013) to ask whether the non-motor-vehicle option is enabled.
     */
    private val newApi: MainApi by lazy {
        NewRetrofitManager.createService(MainApi::class.java)
    }

    /**
     * Entry point for a module tap. recordClick defaults to true and is passed on unchanged to
     * appItemClick or the middle page, so the click is reported unless the caller passes false.
     * Nothing is returned; the outcome is a screen change or a toast.
     */
    fun navigateBaseOnIdentity(context: Context, entity: MainModelEntity, recordClick: Boolean = true) {
        // Drops a tap that arrives too soon after the previous one, so a double tap cannot open
        // two screens or send two click reports.
        if (FastClickLimited.isFastClick()) {
            return
        }
        val code = entity.code
        // A code is allowed when it is in Constant.CustomModuleCode or ModelPermissionUtils grants
        // it. The list check runs first, so custom modules never need a permission lookup. Any
        // other code ends in the no-permission toast below.
        if (Constant.CustomModuleCode.asList().contains(code) || ModelPermissionUtils.hasPermissionFor(code)) {
            when (entity.code) {
                "3702029", "3702030", "3702032", "3702042", "3702053", "3702070", "3702033", "3702035", "3701014", "3701034", "3702038"-> {
                    // These listed codes skip the leader and address handling below and dispatch
                    // at once, whatever the user type.
                    appItemClick(context, entity, recordClick)
                }
                else -> {
                    // A stored user type that does not parse as an integer is treated as 0 before
                    // the leader check. Non-leaders go straight to appItemClick in the else
                    // branch.
                    if (UserTypeEnum.isLeader(LMManagerSharePref.getUserType().toIntOrNull() ?: 0)) {
                        val currentSelectedAddress = SwitchAddressUtils.get()
                        // A selected address of type 1 (the bound-room case per the inline note)
                        // lets a leader open the module directly, without the located-project
                        // check.
                        if (currentSelectedAddress != null && currentSelectedAddress.type == 1) {//已绑定房间
                            appItemClick(context, entity, recordClick)
                            return
                        }

                        //定位项目切换去往临时服务的项目不一致
                        if (!MiddlePageHelper.isLocatedProjectValid()) {
                            // When the located project fails the validity check, the stored
                            // temporary community info is removed before any of the three exits
                            // below is taken.
                            MiddlePageHelper.removeTempCommunityInfo()
                            //跳到h5
                            if ("3701039" == entity.code) {
                                // Code 3701039 opens the important-visit business list on this
                                // path, which is a different URL from the important-visit list
                                // that appItemClick opens for the same code.
                                var intent = Intent(context, SSWebView::class.java)
                                intent.putExtra("h5Url", ApiEnvManager.getImportantVisitBusinessListUrl())
                                UIHelper.jump(context, intent)
                                return
                            }
                            // Only a menuUrl containing lcJumpType=1 is dispatched directly. Other
                            // menuUrls, and an empty menuUrl, fall through to the middle page.
                            // Example: a?lcJumpType=1 goes to appItemClick, while a?x=1 goes to
                            // MiddlePageModuleActivity.
                            if (!TextUtils.isEmpty(entity.menuUrl)) {//外链
                                val url = entity.menuUrl
                                if (url.contains("lcJumpType=1")) {//非原生
                                    appItemClick(context, entity, recordClick)
                                    return
                                }
                            }

                            // Default for an invalid located project: the entity is converted to a
                            // MiddlePageModel and opened on the middle page with recordClick
                            // passed on. appItemClick is not called on this path.
                            MiddlePageModuleActivity.start(context, MiddlePageModel.fromMainModelEntity(entity), recordClick)
                            return
                        }

                        //将定位到的项目信息变为存储项目
                        MiddlePageHelper.saveLocatedCommunityAsTempCommunity()
                        // For a valid located project, the community is saved as the temporary one
                        // before the dispatch, so it is already stored when the target screen
                        // starts.
                        appItemClick(context, entity, recordClick)
                    } else {
                        // Non-leader users skip the address and located-project handling entirely.
                        appItemClick(context, entity, recordClick)
                    }
                }
            }
        } else {
            // Reached for codes that are outside the custom list and have no permission; no click
            // is reported and nothing opens.
            CustomToast.makeToast(context, R.string.no_permission_for_now)
        }
    }


    /**
     * Dispatches a module by its data and code. recordClick is nullable and is read through
     * safe(). The order is: click report, then the H5 branch, then the code switch. The H5 branch
     * returns early, so a module flagged as H5 with a non-empty menuUrl never reaches the switch,
     * even if its code has a case there.
     */
    fun appItemClick(mContext: Context, entity: MainModelEntity, recordClick: Boolean?) {

        val code = entity.code
        // Increments the server-side counter for this code through a subscription with no
        // callbacks. Navigation does not wait for it or react to its result.
        if (recordClick.safe()) {
            homeApi.putServerCount(code)
                    .trans()
                    .subscribe().isDisposed
        }

        //h5
        if (entity.h5Url.toBoolean() && !TextUtils.isEmpty(entity.menuUrl)) {
            // The target starts from menuUrl. The user token is appended only for modules that are
            // not internal.
            val targetUrl = StringBuilder(entity.menuUrl)
            if (!(entity.internal.toBoolean())){
                // Picks the separator placed before userToken. A URL that already ends in & gets
                // none, any other URL with a query gets &, and a URL without a query gets ?.
                // Examples: a?x=1 becomes a?x=1&userToken=T, a becomes a?userToken=T, and a?x=1&
                // becomes a?x=1&userToken=T.
                if (targetUrl.toString().contains("?")) {
                    if (!targetUrl.toString().endsWith("&")) {
                        targetUrl.append("&")
                    }
                } else {
                    targetUrl.append("?")
                }
                // The token is read from shared preferences at click time and appended as is.
                targetUrl.append("userToken=${LMManagerSharePref.getToken()}")
            }

            val intent = Intent(mContext, SSWebView::class.java)
            intent.putExtra("h5Url", targetUrl.toString())
            // notNeedBaseParams is the inverse of internal. A non-internal URL, which got
            // userToken above, is marked as not needing base params. An internal URL is passed
            // unmodified and marked as needing them.
            intent.putExtra("notNeedBaseParams", !(entity.internal.toBoolean()))
            UIHelper.jump(mContext, intent)
            return
        }


        // Each case opens one destination. Codes with no case fall to the update-to-latest-version
        // toast at the end.
        when (entity.code) {
            "3019301" -> {
                UIHelper.jump(mContext, LeaderActiveListActivity::class.java)
            }
            "3701029" -> {//访客预约
                UIHelper.jump(mContext, VisitOwnerActivity::class.java)
            }
            "3701001" -> {//访客接待
                UIHelper.jump(mContext, VisitorMainActivity::class.java)
            }
            "3701003" -> {//快递登记
                UIHelper.jump(mContext, ExpMainActivity::class.java)
            }

            "3701018" -> {//物品借用
                UIHelper.jump(mContext, ItemBorrowingMainActivity::class.java)
            }
            "3701022" -> {//物品外出
                UIHelper.jump(mContext, ItemOutMainActivity::class.java)
            }

            "1000000" -> {//扫一扫
                UIHelper.jump(mContext, ScanActivity::class.java)
            }
            "1000002" -> {//擦玻璃
                UIHelper.jump(mContext, AddSaveActivity::class.java)
            }
            "1000003" -> {//访客登记
                // The Title extra carries the localized visitor check-in title.
                val intent = Intent(mContext, VisitorMarkActivity::class.java)
                intent.putExtra("Title", mContext.getString(R.string.visitor_checkin))
                UIHelper.jump(mContext, intent)
            }
            "1000004" -> {
                //有车牌识别权限时进入车辆登记入口，否则进入访客登记页
                val target = if (CommonAuthManager.hasPlateOcr()) CarCheckInEntranceActivity::class.java
                else VisitorMarkActivity::class.java
                // Both possible targets receive the car check-in title and IS_CAR_CHECK_IN=true.
                // The fallback VisitorMarkActivity gets the same flag as the car entrance.
                val intent = Intent(mContext, target)
                intent.putExtra("Title", mContext.getString(R.string.car_checkin))
                intent.putExtra("IS_CAR_CHECK_IN", true)
                UIHelper.jump(mContext, intent)
            }
            "1000005" -> {
                //装修申请  装修报备
                UIHelper.jump(mContext, DecorationApplyUserActivity::class.java)
            }
            "1000006" -> {
                //新增应急报警
                UIHelper.jump(mContext, EmergencyReportAddNewActivity::class.java)
            }
            "1000007" -> {
                //无人机拍照
                val reportExtraBean = ReportExtraBean()
                // The extras are serialized to JSON and passed with first argument 1 here. Case
                // 1000008 builds identical extras but passes 0.
                reportExtraBean.userType = LMManagerSharePref.getUserType()
                reportExtraBean.type = "0"
                val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                intent.putExtra("h5Url", ApiEnvManager.addPilotOrderReportUrl(1, reportExtraBean.toJsonString(null)))
                UIHelper.jump(mContext, intent)
            }
            "1000008" -> {
                //无人机巡查
                val reportExtraBean = ReportExtraBean()
                reportExtraBean.userType = LMManagerSharePref.getUserType()
                reportExtraBean.type = "0"
                val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                // Same extras as 1000007; only the first argument to addPilotOrderReportUrl
                // differs (0 instead of 1).
                intent.putExtra("h5Url", ApiEnvManager.addPilotOrderReportUrl(0, reportExtraBean.toJsonString(null)))
                UIHelper.jump(mContext, intent)
            }
            "3701004" -> {//服务订单
                // Service order page built with argument "0". 3701014 opens the same page with
                // "1", and 3702010 repeats this exact call with "0".
                val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getServiceOrderUrl("0"))
                UIHelper.jump(mContext, intent)
            }
            "3701005" -> {//活动
                UIHelper.jump(mContext, ActivityListActivity::class.java)
            }
            "3701006" -> {//擦玻璃 洗地 消杀
                UIHelper.jump(mContext, SaveListActivity::class.java)
            }
            "3701008" -> {//装修管理
                UIHelper.jump(mContext, DecorationMainActivity::class.java)
            }
            "3701009" -> {//共享车位
                UIHelper.jump(mContext, SharedCarportActivity::class.java)
            }
            "3701010" -> {//共享车辆
                UIHelper.jump(mContext, SharedParkingActivity::class.java)
            }
            "3701011" -> {//实名认证审核
                UIHelper.jump(mContext, RealnameActivity::class.java)
            }
            "3701012" -> {//业主管理
                UIHelper.jump(mContext, OwnersManagementActivity::class.java)
            }
            "3701013" -> {//收费缴费
                UIHelper.jump(mContext, LivingPaymentMainActivity::class.java)
            }
            "3701014" -> {//投诉建议
                val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getServiceOrderUrl("1"))
                UIHelper.jump(mContext, intent)
            }
            "3701030" -> {//待签区域

                // Appends signRemind=<permission value> for the notification-management module.
                // Because ? is added unconditionally, the base URL must not already carry a query.
                val url = ApiEnvManager.notificationManagementUrl +
                        "?signRemind=" + SpecificPermissionManager.getPermissionFor(
                        SpecificPermissionManager.PermissionModuleName.NOTIFICATION_MANAGEMENT,
                        SpecificPermissionManager.PermissionName.SIGN_REMIND
                )
                // Opened with the module's own title and true as the last argument, as 3702020 and
                // 3702022 also do.
                UniversalH5ServiceActivity.start(mContext, entity.title, url,true)
            }
            "3701031" -> {//养老服务
                // The H5 cases from here on share one pattern: an SSWebView intent whose h5Url
                // extra comes from ApiEnvManager.
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getElderlyServiceListUrl())
                UIHelper.jump(mContext, intent)
            }
            "3701032" -> {
                //审批
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.approvalOrderList())
                UIHelper.jump(mContext, intent)
            }
            "3701033" -> {
                //收货
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.goodsReceiveUrl())
                UIHelper.jump(mContext, intent)
            }
            "3701034" -> {
                //积分中心
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.scoreManagerUrl())
                UIHelper.jump(mContext, intent)
            }
            "3701039" -> {
                //重点访客
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getImportantVisitListUrl())
                UIHelper.jump(mContext, intent)
            }


            "3702001" -> {//参数设置
                // While the offline download for this module's data type is active, the module is
                // blocked with a toast and the method returns. The same guard is repeated for
                // 3702002, 3702003, 3702004, 3702007 and 3702023, each with its own
                // OfflineDataType.
                if (OfflineDataDownloadManager.isActive(OfflineDataType.DEVICE)) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                    return
                }
                UIHelper.jump(mContext, ParameterMain::class.java)
            }
            "3702002" -> {//电子巡更
                if (OfflineDataDownloadManager.isActive(OfflineDataType.PATROL)) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                    return
                }
                UIHelper.jump(mContext, PatrolMainActivity::class.java)
            }
            "3702003" -> {//设备维保
                if (OfflineDataDownloadManager.isActive(OfflineDataType.MAINT)) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                    return
                }
                UIHelper.jump(mContext, MaintMainActivity::class.java)
            }
            "3702004" -> {//远传抄表
                if (OfflineDataDownloadManager.isActive(OfflineDataType.METER)) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                    return
                }
                UIHelper.jump(mContext, PanelMainActivity::class.java)
            }
            "3702006" -> {//电子巡更
                // Passes whether the user is security staff. Unlike 3702002, which carries the
                // same label, there is no offline-download guard here.
                EPatrolActivity.startForRoutes(mContext, UserInfoManager.isSecurity())
            }
            "3702007" -> {//例行巡检
                if (OfflineDataDownloadManager.isActive(OfflineDataType.INSPECTION)) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                    return
                }
                UIHelper.jump(mContext, InspectionManagementActivity::class.java)
            }
            "3702008" -> { //智慧WiFI
                UIHelper.jump(mContext, ParkWifiActivity::class.java)
            }
            "3702009" -> { //门禁设备
                UIHelper.jump(mContext, BleDoorOpenActivity::class.java)
            }
            "3702010" -> {//无人值守
                val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getServiceOrderUrl("0"))
                UIHelper.jump(mContext, intent)
            }
            "3702011" -> {//业主管理
                UIHelper.jump(mContext, OwnerMainActivity::class.java)
            }
            "3702012" -> {//视频管理
                val intent = Intent(mContext, EagleCamareListActivity::class.java)
                // This is the only case in the switch that sets FLAG_ACTIVITY_NEW_TASK on its
                // intent before jumping.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                UIHelper.jump(mContext, intent)
            }
            "3702013" -> {//车辆管理
                // Shows a non-cancellable progress dialog while the new API is asked whether the
                // non-motor-vehicle option is enabled. Every result path cancels the dialog before
                // navigating.
                ProgressDialogUtils.showProgress(mContext, "加载中…", false)
                newApi.getNonMotorEtcDeviceEnabled()
                        .trans()
                        .subscribe({
                            ProgressDialogUtils.cancelProgress()
                            // If the answer is true, the user picks from a bottom sheet: index 0
                            // opens motor-vehicle management and index 1 opens the non-motor H5
                            // page. Any other index does nothing. If false, motor-vehicle
                            // management opens directly.
                            if (it) {
                                val list = mutableListOf<Any>("机动车", "非机动车")
                                DialogManager.showBottomSheetDialog(mContext, list) { index ->
                                    when (index) {
                                        0 -> {
                                            VehicleManagementMainActivity.start(mContext)
                                        }
                                        1 -> {
                                            val intent = Intent(mContext, SSWebView::class.java)
                                            intent.putExtra("h5Url", ApiEnvManager.getNonMotorVehicleUrl())
                                            UIHelper.jump(mContext, intent)
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            } else {
                                VehicleManagementMainActivity.start(mContext)
                            }
                        }, {
                            // If the request fails, the dialog is closed and motor-vehicle
                            // management opens, the same result as when the option is reported
                            // disabled.
                            ProgressDialogUtils.cancelProgress()
                            VehicleManagementMainActivity.start(mContext)
                        })
                        .isDisposed
            }
            "3702014" -> {//客户回访
                UIHelper.jump(mContext, CustomerCollectionActivity::class.java)
            }
            "3702015" -> {//设备预警
                UIHelper.jump(mContext, DeviceWarningListActivity::class.java)
            }
            "3702016" -> {//移动签到
                MobileSignInActivity.start(mContext)
            }
            "3702017" -> {//自定义任务
                UIHelper.jump(mContext, CustomTasksActivity::class.java)
            }
            "3702018" -> {//应急报警
                UIHelper.jump(mContext, EmergencyReportMainActivity::class.java)
            }

            "3702020" -> {//疫情防控
                //跳h5疫情防控列表
                val url = ApiEnvManager.epidemicPreventionIndexUrl
                val title = mContext.getString(R.string.epidemic_prevention_record_list_title)
                UniversalH5ServiceActivity.start(mContext, title, url,true)
            }

            "3703002" -> {//领导视角
                // 3703003 starts the same activity with true.
                LeaderViewActivity.start(mContext)
            }
            "3703003" -> {//打卡报告
                LeaderViewActivity.start(mContext, true)
            }


            "3702022" -> {
                //跳h5三合一
                val url = ApiEnvManager.housingStatusManagementUrl +
                        "?" + SpecificPermissionManager.PermissionName.BARGAIN.value + "=" +
                        SpecificPermissionManager.getPermissionFor(
                                SpecificPermissionManager.PermissionModuleName.HOUSE_STATUS_MANAGEMENT,
                                SpecificPermissionManager.PermissionName.BARGAIN
                        )
                // The URL carries a single query parameter named by BARGAIN's value, holding that
                // permission's setting for house-status management: base?<name>=<setting>.
                UniversalH5ServiceActivity.start(mContext, entity.title, url,true)
            }
            "3702023" -> {
                //设备维保
                if (OfflineDataDownloadManager.isActive(OfflineDataType.ELEVATOR_MAINT)) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                    return
                }
                // Started for a result with request code 0, after the same offline-download guard
                // as the other maintenance modules.
                ElevatorMaintMainActivity.startForResult(mContext, 0)
            }
            "3702024" -> {
                //管家日志
                if (UserInfoManager.getUserIsManager()) {
                    // Only manager users reach the butler-log page. Other users see a toast and
                    // nothing opens.
                    val url = ApiEnvManager.butlerLogUrl
                    val intent = Intent(mContext, SSWebView::class.java)
                    intent.putExtra("h5Url", url)
                    UIHelper.jump(mContext, intent)
                } else {
                    CustomToast.makeToast(mContext, R.string.only_support_is_manager_user_type)
                }

            }

            "3702025" -> {
                //保安管理
                val url = if (RoleTypeEnum.SECURITY_LEADER.value == UserInfoManager.getRoleAnBaoType())
                    // A role matching SECURITY_LEADER gets the leader URL. Every other role,
                    // including an unmatched one, gets the general guard-management URL.
                    ApiEnvManager.laderGuardManagementUrl
                else
                    ApiEnvManager.guardManagementUrl
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", url)
                UIHelper.jump(mContext, intent)
            }

            "3702026" -> {
                //内检列表
                val url = ApiEnvManager.innerCheckListUrl
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", url)
                UIHelper.jump(mContext, intent)
            }

            "3702027" -> {
                //房屋选房
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.houseSelectUrl())
                UIHelper.jump(mContext, intent)
            }

            "3702030" -> { //工程监督（三员）  工程监督（资料）
                // SuperviseActivity is shared by 3702029, 3702030, 3702032, 3702042, 3702053 and
                // 3702070. Only the superviseType extra differs between them.
                val intent = Intent(mContext, SuperviseActivity::class.java)
                intent.putExtra("superviseType", SuperviseType.PROJECT.value)
                UIHelper.jump(mContext, intent)
            }

            "3702029" -> { //工程监督（工程质量）
                val intent = Intent(mContext, SuperviseActivity::class.java)
                intent.putExtra("superviseType", SuperviseType.QUALITY.value)
                UIHelper.jump(mContext, intent)
            }

            "3702032" -> { //安全监督
                val intent = Intent(mContext, SuperviseActivity::class.java)
                intent.putExtra("superviseType", SuperviseType.SAFETY.value)
                UIHelper.jump(mContext, intent)
            }
            "3702033" -> {//网格巡查
                UIHelper.jump(mContext, CheckActivity::class.java)
            }

            "3702034" -> {//访客登记
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.visitorRegisterRecord())
                UIHelper.jump(mContext, intent)
            }
            "3702035" -> {//设备管理
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.deviceManager())
                UIHelper.jump(mContext, intent)
            }

            "3702036" -> {//异常留观
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.strangerExamineIndex())
                UIHelper.jump(mContext, intent)
            }

            "3702037" -> {//综合网关
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.thirdDeviceWarningUrl())
                UIHelper.jump(mContext, intent)
            }

            "3702038" -> {//绩效评价
                UIHelper.jump(mContext, Intent(mContext, PerformanceEvaluationActivity::class.java))
            }

            "3702042" -> {//内控指标

                val intent = Intent(mContext, SuperviseActivity::class.java)
                intent.putExtra("superviseType", SuperviseType.INTERNAL.value)
                UIHelper.jump(mContext, intent)
            }
            "3702044" -> {//商品维修
                UIHelper.jump(mContext, Intent(mContext, MaintOrderActivity::class.java))
            }

            "3702041" -> {//商品维修(新)
                BusinessOrderActivity.start(mContext)
            }

            "3702053" -> { //工程监督（内部分级结果）
                val intent = Intent(mContext, SuperviseActivity::class.java)
                intent.putExtra("superviseType", SuperviseType.CLASSIC.value)
                UIHelper.jump(mContext, intent)
            }
            "3702060" -> {//特巡（定线）
                // Special patrol started with an empty string and 0. 3702071 passes 1 instead,
                // with everything else unchanged.
                SpecialPatrolActivity.startForRoutes(mContext, "", 0)
            }
            "3702070" -> {//工程监督（现场监督）
                val intent = Intent(mContext, SuperviseActivity::class.java)
                intent.putExtra("superviseType", SuperviseType.SCENE.value)
                UIHelper.jump(mContext, intent)
            }
            "3702071" -> {//特巡（定时）
                SpecialPatrolActivity.startForRoutes(mContext, "", 1)
            }
            else -> {
                // Fallback for any code without a case here. This includes codes admitted by
                // navigateBaseOnIdentity that this switch has no case for; no screen opens for
                // them.
                CustomToast.makeToast(mContext, R.string.please_update_to_latest_version)
            }
        }
    }
}
