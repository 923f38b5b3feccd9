/*
 * Routes a tap on a home-screen module entry to the screen for that module, chosen by the entity's
 * code string. navigateBaseOnIdentity is the gate: it drops rapid repeat taps and rejects
 * non-custom codes the user lacks permission for. For leader users it also makes sure a community
 * is available before handing off to appItemClick, or it sends the entity to
 * MiddlePageModuleActivity instead. appItemClick caches the entity, opens H5 modules by URL, and
 * otherwise dispatches on the code to start an activity, show a toast or use the call library.
 * setOrderPermissions writes order permission flags into shared preferences just before the
 * business order screens start.
 */
package com.braberel.manager.ui.core

import android.content.Context
import android.content.Intent

import com.google.gson.JsonObject
import com.belsano.callphone.CallLibrary
import com.braberel.manager.R
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LmSharePrefManager
import com.braberel.manager.core.util.SpecificPermissionManager
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.allapps.pres.AppCacheManager
import com.braberel.manager.ui.ble.BleDoorOpenActivity
import com.braberel.manager.ui.businessorder.BusinessOrderMainActivity
import com.braberel.manager.ui.businessorder.MyBusinessOrderActivity
import com.braberel.manager.ui.checkin.CarCheckInEntranceActivity
import com.braberel.manager.ui.checkin.PersonCheckInEntranceActivity
import com.braberel.manager.ui.checkin.VisitorMarkActivity
import com.braberel.manager.ui.collection.CustomerCollectionActivity
import com.braberel.manager.ui.customtasks.CustomTasksActivity
import com.braberel.manager.ui.decoration.DecorationApplyUserActivity
import com.braberel.manager.ui.decoration.DecorationMainActivity
import com.braberel.manager.ui.devicewarning.DeviceWarningListActivity
import com.braberel.manager.ui.emergencyreport.EmergencyReportAddNewActivity
import com.braberel.manager.ui.emergencyreport.EmergencyReportMainActivity
import com.braberel.manager.ui.epatrol.EPatrolActivity
import com.braberel.manager.ui.express.ExpMainActivity
import com.braberel.manager.ui.oblatix.EagleCamareListActivity
import com.braberel.manager.ui.h5.UniversalH5ServiceActivity
import com.braberel.manager.ui.home.workbench.util.CommonAuthManager
import com.braberel.manager.ui.inspection.InspectionManagementActivity
import com.braberel.manager.ui.itemborrowing.ItemBorrowingMainActivity
import com.braberel.manager.ui.itemout.ItemOutMainActivity
import com.braberel.manager.ui.leader.LeaderViewActivity
import com.braberel.manager.ui.leaderacccount.LeaderActiveListActivity
import com.braberel.manager.ui.livingpayment.LivingPaymentMainNewActivity
import com.braberel.manager.ui.maintain.MaintMainActivity
import com.braberel.manager.ui.middlepage.MiddlePageModuleActivity
import com.braberel.manager.ui.middlepage.bean.MiddlePageModel
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper
import com.braberel.manager.ui.mobilesignin.MobileSignInActivity
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.owners.view.management.OwnersManagementActivity
import com.braberel.manager.ui.owners.view.realname.RealnameActivity
import com.braberel.manager.ui.panel.PanelMainActivity
import com.braberel.manager.ui.parameter.ParameterMain
import com.braberel.manager.ui.patrol.PatrolMainActivity
import com.braberel.manager.ui.query.VehicleManagementMainActivity
import com.braberel.manager.ui.report.AddNewReportActivity
import com.braberel.manager.ui.save.AddSaveActivity
import com.braberel.manager.ui.save.SaveListActivity
import com.braberel.manager.ui.scan.ScanActivity
import com.braberel.manager.ui.settings.ParkWifiActivity
import com.braberel.manager.ui.sharedparking.SharedCarportActivity
import com.braberel.manager.ui.sharedparking.SharedParkingActivity
import com.braberel.manager.ui.sign.ActivityListActivity
import com.braberel.manager.ui.supervise.SuperviseActivity
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils
import com.braberel.manager.ui.user.CallPhoneListener
import com.braberel.manager.ui.user.OwnerMainActivity
import com.braberel.manager.ui.visit.VisitorMainActivity
import com.braberel.manager.ui.visitowner.VisitOwnerActivity
import com.braberel.manager.uitls.Constant
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.FastClickLimited
import com.braberel.manager.uitls.UIHelper

/**
 * Holds no state of its own; every decision reads shared preferences, user info or singleton
 * helpers at call time, so the outcome depends on what was stored before the tap.
 */
object AppItemClickUtils {
    /**
     * The fast-click guard runs first, so a double tap cannot show two permission toasts or start
     * two screens. After a non-custom code passes the permission check, every path ends in either
     * appItemClick or the middle page.
     */
    fun navigateBaseOnIdentity(context: Context, entity: MainModelEntity) {
        if (FastClickLimited.isFastClick()) {
            return
        }

        val code = entity.code

        // Codes listed in Constant.CustomModuleCode skip the permission lookup entirely. Every
        // other code must pass ModelPermissionUtils.hasPermissionFor, or the user gets a toast and
        // nothing opens.
        if (!Constant.CustomModuleCode.asList().contains(code)) {
            if (!com.braberel.manager.uitls.ModelPermissionUtils.hasPermissionFor(code)) {
                CustomToast.makeToast(context, R.string.no_permission_for_now)
                return
            }
        }

        // These two codes go straight to appItemClick once they pass the permission check. They
        // skip the leader address logic below, so a leader reaches SuperviseActivity whether or
        // not a community is selected.
        if (entity.code == "3702029" || entity.code == "3702030") {
            appItemClick(context, entity)
            return
        }

        // A missing or non-numeric stored user type parses to null and falls back to 0, which is
        // then passed to UserTypeEnum.isLeader like any other value.
        val userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        if (UserTypeEnum.isLeader(userType)) {
            // The three leader cases are tried in order. First, a selected address of type 1 opens
            // the module directly. Next, a valid located project is stored as the temporary
            // community and then the module opens. Otherwise the module goes to the middle page.
            val currentSelectedAddress = SwitchAddressUtils.get()

            // A null selected address makes the safe call yield null, which is not equal to 1, so
            // it falls through to the located-project check.
            if (currentSelectedAddress?.type == 1) {
                appItemClick(context, entity)
            } else if(MiddlePageHelper.isLocatedProjectValid()){
                // The located community is saved before appItemClick runs, so it is already stored
                // when the module screen starts.
                MiddlePageHelper.saveLocatedCommunityAsTempCommunity()
                appItemClick(context, entity)
            } else {
                // Clearing the temporary community here stops a value saved by an earlier tap from
                // staying behind when no valid location exists.
                MiddlePageHelper.removeTempCommunityInfo()
                MiddlePageModuleActivity.start(context, MiddlePageModel.fromMainModelEntity(entity))
            }
        } else {
            appItemClick(context, entity)
        }
    }

    /**
     * Runs without any permission or identity check of its own; navigateBaseOnIdentity adds those.
     * The order is to cache the entity, then try the H5 path, then dispatch on the code. A code
     * that matches no branch only shows a toast.
     */
    fun appItemClick(mContext: Context, entity: MainModelEntity) {
        val code = entity.code

        // Custom module codes are never put into AppCacheManager. All other codes are cached on
        // every click, including clicks that end in a toast or an early return.
        if (!Constant.CustomModuleCode.asList().contains(code)) {
            AppCacheManager.putAppToCache(entity)
        }

        // h5Url is read as a flag, not a URL. String.toBoolean is true only for "true" in any
        // letter case, so "TRUE" opens the web page while "1" or "yes" falls through to the code
        // dispatch. When the flag is true, menuUrl is the page that is loaded.
        if (entity.h5Url != null) {
            if (entity.h5Url.toBoolean()) {
                val menuUrl = entity.menuUrl
                val loadUrl: String
                // Only this code adds the login token, as a query parameter. For example, a
                // menuUrl of /page becomes /page?userToken= followed by the stored token.
                if (entity.code == "3702021") {
                    loadUrl = "$menuUrl?userToken=${LMManagerSharePref.getToken()}"
                } else {
                    loadUrl = menuUrl
                }
                UniversalH5ServiceActivity.start(mContext, entity.title, loadUrl)
                return
            }
        }

        // Codes are compared as exact strings, so any difference such as surrounding whitespace in
        // entity.code sends the tap to the else branch.
        when (code) {
            "3701001" -> UIHelper.jump(mContext, VisitorMainActivity::class.java)
            "3701002" -> {
                // The stored OCR switch picks the target screen. The car branches send
                // IS_CAR_CHECK_IN as true while the person check-in branches send only Title, so
                // the same VisitorMarkActivity gets different extras depending on the code.
                val c = if (LMManagerSharePref.ocrIsOpen(mContext))
                    CarCheckInEntranceActivity::class.java
                else
                    VisitorMarkActivity::class.java
                val intent = Intent(mContext, c)
                intent.putExtra("Title", mContext.getString(R.string.car_checkin))
                intent.putExtra("IS_CAR_CHECK_IN", true)
                UIHelper.jump(mContext, intent)
            }
            "3701003" -> UIHelper.jump(mContext, ExpMainActivity::class.java)
            "3701029" -> UIHelper.jump(mContext, VisitOwnerActivity::class.java)
            "3701004" -> {
                val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                // The two service order entries differ only in the argument to getServiceOrderUrl:
                // "0" here and "1" for code 3701014. Both pass the result under the h5Url extra.
                intent.putExtra("h5Url", ApiEnvManager.getServiceOrderUrl("0"))
                UIHelper.jump(mContext, intent)
            }
            "3701005" -> UIHelper.jump(mContext, ActivityListActivity::class.java)
            "3701006" -> UIHelper.jump(mContext, SaveListActivity::class.java)
            "3701007" -> {
                val c = if (LMManagerSharePref.ocrIDNumIsOpen(mContext))
                    PersonCheckInEntranceActivity::class.java
                else
                    VisitorMarkActivity::class.java
                val intent = Intent(mContext, c)
                intent.putExtra("Title", mContext.getString(R.string.visitor_checkin))
                UIHelper.jump(mContext, intent)
            }
            "3701008" -> UIHelper.jump(mContext, DecorationMainActivity::class.java)
            "3701009" -> UIHelper.jump(mContext, SharedCarportActivity::class.java)
            "3701010" -> UIHelper.jump(mContext, SharedParkingActivity::class.java)
            "3701011" -> UIHelper.jump(mContext, RealnameActivity::class.java)
            "3701012" -> UIHelper.jump(mContext, OwnersManagementActivity::class.java)
            "3701013" -> LivingPaymentMainNewActivity.start(mContext)
            "3701014" -> {
                val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getServiceOrderUrl("1"))
                UIHelper.jump(mContext, intent)
            }
            "3701015" -> {
                // The flags must be written before the activity starts. setOrderPermissions first
                // resets the four order flags, then copies entity.items into preferences, and both
                // business order branches do the same.
                setOrderPermissions(entity.items)
                BusinessOrderMainActivity.start(mContext)
            }
            "3701016" -> {
                setOrderPermissions(entity.items)
                MyBusinessOrderActivity.start(mContext)
            }
            "3701022" -> UIHelper.jump(mContext, ItemOutMainActivity::class.java)
            "3701030" -> {
                // The sign-remind permission value is appended as the signRemind query parameter.
                // The extra true argument to UniversalH5ServiceActivity.start is not passed by the
                // generic H5 path above.
                val url = ApiEnvManager.notificationManagementUrl + "?signRemind=" + SpecificPermissionManager.getPermissionFor(SpecificPermissionManager.PermissionModuleName.NOTIFICATION_MANAGEMENT, SpecificPermissionManager.PermissionName.SIGN_REMIND)
                UniversalH5ServiceActivity.start(mContext, entity.title, url, true)
            }

            "3702001" -> {
                // Modules that hold offline data will not open while a download of their own data
                // type is active; a downloading tip is shown instead. Each code checks only its
                // own OfflineDataType, so a patrol download does not block the device module.
                if (com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager.isActive(
                        com.braberel.manager.core.offline.OfflineDataType.DEVICE
                    )
                ) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                } else {
                    UIHelper.jump(mContext, ParameterMain::class.java)
                }
            }
            "3702002" -> {
                if (com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager.isActive(
                        com.braberel.manager.core.offline.OfflineDataType.PATROL
                    )
                ) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                } else {
                    UIHelper.jump(mContext, PatrolMainActivity::class.java)
                }
            }
            "3702003" -> {
                if (com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager.isActive(
                        com.braberel.manager.core.offline.OfflineDataType.MAINT
                    )
                ) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                } else {
                    UIHelper.jump(mContext, MaintMainActivity::class.java)
                }
            }
            "3702004" -> {
                if (com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager.isActive(
                        com.braberel.manager.core.offline.OfflineDataType.METER
                    )
                ) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                } else {
                    UIHelper.jump(mContext, PanelMainActivity::class.java)
                }
            }
            "3702005" -> {
                // Only stewards get past this check. If the call SDK is already initialised the
                // dialer opens at once. Otherwise this tap calls CallLibrary.init with the user id
                // and a CallPhoneListener, and it does not call goCallDial.
                if (LMManagerSharePref.isSteward(mContext)) {
                    if (CallLibrary.isInitSDKSuccess()) {
                        CallLibrary.goCallDial(mContext)
                    } else {
                        CallLibrary.init(
                            mContext,
                            LMManagerSharePref.getUserId(),
                            CallPhoneListener(mContext, true, null)
                        )
                    }
                } else {
                    CustomToast.makeToast(mContext, "暂无相关权限")
                }
            }
            "3702008" -> UIHelper.jump(mContext, ParkWifiActivity::class.java)
            "3702009" -> UIHelper.jump(mContext, BleDoorOpenActivity::class.java)
            "3702010" -> {
                val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                intent.putExtra("h5Url", ApiEnvManager.reportManagement)
                UIHelper.jump(mContext, intent)
            }
            "3702011" -> UIHelper.jump(mContext, OwnerMainActivity::class.java)
            "3702012" -> {
                val intent = Intent(mContext, EagleCamareListActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that is not an
                // activity. This is the only branch in the dispatch that sets it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                UIHelper.jump(mContext, intent)
            }
            "3702013" -> VehicleManagementMainActivity.start(mContext)
            "3702014" -> UIHelper.jump(mContext, CustomerCollectionActivity::class.java)
            "3702015" -> DeviceWarningListActivity.start(mContext)
            "3702016" -> MobileSignInActivity.start(mContext)
            "3702017" -> UIHelper.jump(mContext, CustomTasksActivity::class.java)
            "3702018" -> UIHelper.jump(mContext, EmergencyReportMainActivity::class.java)
            "3702027" -> {
                // Several modules open SSWebView with the page address under the h5Url extra, the
                // same key the NewServiceOrderActivity branches use.
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.houseSelectUrl())
                UIHelper.jump(mContext, intent)
            }
            "3702028" -> {
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.keepWatchUrl())
                UIHelper.jump(mContext, intent)
            }
            "3702029" -> {
                val intent = Intent(mContext, SuperviseActivity::class.java)
                // Both supervise codes open the same activity and differ only in superviseType: 1
                // here and 2 for code 3702030.
                intent.putExtra("superviseType", 1)
                UIHelper.jump(mContext, intent)
            }
            "3702030" -> {
                val intent = Intent(mContext, SuperviseActivity::class.java)
                intent.putExtra("superviseType", 2)
                UIHelper.jump(mContext, intent)
            }
            "3702020" -> {
                UniversalH5ServiceActivity.start(
                    mContext,
                    mContext.getString(R.string.epidemic_prevention_record_list_title),
                    ApiEnvManager.epidemicPreventionIndexUrl,
                    true
                )
            }
            "3702022" -> UniversalH5ServiceActivity.start(
                mContext,
                entity.title,
                ApiEnvManager.housingStatusManagementUrl,
                true
            )
            "3702006" -> UIHelper.jump(mContext, EPatrolActivity::class.java)
            "3702007" -> {
                if (com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager.isActive(
                        com.braberel.manager.core.offline.OfflineDataType.INSPECTION
                    )
                ) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                } else {
                    UIHelper.jump(mContext, InspectionManagementActivity::class.java)
                }
            }
            "3702023" -> {
                if (com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager.isActive(
                        com.braberel.manager.core.offline.OfflineDataType.ELEVATOR_MAINT
                    )
                ) {
                    CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                } else {
                    // Elevator maintenance reuses MaintMainActivity through startForResult with
                    // true and 0, while code 3702003 starts the same activity as a plain screen.
                    MaintMainActivity.startForResult(mContext, true, 0)
                }
            }
            "3702026" -> {
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.innerCheckListUrl)
                UIHelper.jump(mContext, intent)
            }
            "3702024" -> {
                // The URL is chosen in order. Project managers get butlerLogUrl. Otherwise, login
                // type 101 requires getUserIsManager; everyone else also gets butlerLogUrl. A
                // project manager with login type 101 therefore never reaches the manager check.
                val url: String =
                    when {
                        UserInfoManager.getUserIsProjectManager() -> ApiEnvManager.butlerLogUrl
                        UserInfoManager.eqLoginType(101) -> {
                            if (!UserInfoManager.getUserIsManager()) {
                                CustomToast.makeToast(mContext, R.string.only_support_is_manager_user_type)
                                // This returns from appItemClick itself, not just from the when
                                // branch, so no screen opens. The entity has already been cached
                                // above.
                                return
                            }
                            ApiEnvManager.getButlerLogDetailUrl()
                        }
                        else -> ApiEnvManager.butlerLogUrl
                    }

                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", url)
                UIHelper.jump(mContext, intent)
            }
            "3702025" -> {
                // Same SSWebView pattern as the other web branches, with the guard management
                // address read from ApiEnvManager.
                val url : String = ApiEnvManager.guardManagementUrl
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", url)
                UIHelper.jump(mContext, intent)
            }

            "3703002" -> LeaderViewActivity.start(mContext)
            "3703003" -> LeaderViewActivity.start(mContext, true)

            "3701018" -> UIHelper.jump(mContext, ItemBorrowingMainActivity::class.java)
            "3019301" -> UIHelper.jump(mContext, LeaderActiveListActivity::class.java)

            "1000000" -> {
                // 扫一扫
                UIHelper.jump(mContext, ScanActivity::class.java)
            }
            "1000001" -> {
                // 自定义上报
                AddNewReportActivity.start(mContext, true)
            }
            "1000002" -> {
                // 自定义寄存
                UIHelper.jump(mContext, AddSaveActivity::class.java)
            }
            "1000003" -> {
                // 访客登记
                val c = if (CommonAuthManager.hasIDCardOcr())
                    // Unlike code 3701007, which reads the ID OCR switch from LMManagerSharePref,
                    // this shortcut decides by CommonAuthManager.hasIDCardOcr. The two entries can
                    // open different screens if those sources disagree.
                    PersonCheckInEntranceActivity::class.java
                else
                    VisitorMarkActivity::class.java
                val intent = Intent(mContext, c)
                intent.putExtra("Title", mContext.getString(R.string.visitor_checkin))
                UIHelper.jump(mContext, intent)
            }
            "1000004" -> {
                // 车辆登记
                val c = if (CommonAuthManager.hasPlateOcr())
                    // Plate OCR is read from CommonAuthManager here, while code 3701002 reads
                    // LMManagerSharePref.ocrIsOpen. Both car entries still send Title and
                    // IS_CAR_CHECK_IN.
                    CarCheckInEntranceActivity::class.java
                else
                    VisitorMarkActivity::class.java
                val intent = Intent(mContext, c)
                intent.putExtra("Title", mContext.getString(R.string.car_checkin))
                intent.putExtra("IS_CAR_CHECK_IN", true)
                UIHelper.jump(mContext, intent)
            }
            "1000005" -> {
                // 装修登记
                UIHelper.jump(mContext, DecorationApplyUserActivity::class.java)
            }
            "1000006" -> {
                // 突发事件上报
                UIHelper.jump(mContext, EmergencyReportAddNewActivity::class.java)
            }
            "1000007" -> {
                // 我的收益
                val intent = Intent(mContext, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getMyIncome())
                UIHelper.jump(mContext, intent)
            }
            else -> {
                // Any code not matched above ends here and only shows a toast. If it is not a
                // custom code, it was still added to AppCacheManager before the dispatch.
                CustomToast.makeToast(mContext, R.string.please_update_to_latest_version)
            }
        }
    }

    /**
     * Resets view, assign, close and callback to "0" first, so a null object or a missing key
     * leaves that permission off instead of keeping a value from an earlier module. Example:
     * {"view":"1","close":1} stores view=1 and close=1, while assign and callback stay 0, since
     * asString turns the number 1 into "1".
     */
    private fun setOrderPermissions(permissionoObj: JsonObject?) {
        LmSharePrefManager.put("MAIN_PERMISSION_DATABASE", "view", "0")
        LmSharePrefManager.put("MAIN_PERMISSION_DATABASE", "assign", "0")
        LmSharePrefManager.put("MAIN_PERMISSION_DATABASE", "close", "0")
        LmSharePrefManager.put("MAIN_PERMISSION_DATABASE", "callback", "0")
        if (permissionoObj == null) {
            return
        }
        // Keys are not filtered: every key in the object is written under the same preference
        // group, and a key equal to one of the four reset names overwrites its "0".
        for (entry in permissionoObj.entrySet()) {
            val key = entry.key
            val value = entry.value
            // A value such as a nested object or JSON null makes asString throw. The exception is
            // caught and printed per entry, so the remaining entries are still written.
            try {
                LmSharePrefManager.put("MAIN_PERMISSION_DATABASE", key, value.asString)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
