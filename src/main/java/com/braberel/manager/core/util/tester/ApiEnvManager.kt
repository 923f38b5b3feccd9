/*
 * Builds the server hosts and web-page addresses the app uses, choosing hosts by build type and by
 * a tester-selected environment. Release builds return their defaults without consulting the
 * tester option. Other builds call TesterOptionsManager.getApiEnvOption() on every read and map
 * the DEV, QA, PR or RELEASE value to a host. Nothing is cached, so a changed tester option takes
 * effect at the next read. Page addresses are made by appending a route and a query string to one
 * of the private prefixes h5BaseUrl, h5NewBaseUrl, h5NewHost, serviceOrderBaseUrl or
 * happyH5BaseUrl.
 */
package com.braberel.manager.core.util.tester

import android.os.Build

import com.braberel.manager.BuildConfig
import com.belvabex.common.constant.DevEnum
import com.belvabex.common.utils.safe

/**
 * FIXME:该处的API会愿意影响正式应用内的功能和网络环境请勿随意调整
 */
object ApiEnvManager {

    /**
     * Main API host. The release check runs before the option lookup, so a release build ignores
     * any stored tester option; for example, a release build with DEV selected still gets the
     * default host.
     */
    val baseUrl: String
        get() {
            var baseUrl = "https://apiv40.butler-api.example:7030/"
            if (BuildConfig.BUILD_TYPE == "release") {
                return baseUrl
            }
            // An option value outside the four DevEnum values falls into the empty else branch and
            // keeps the default assigned above.
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> baseUrl = "https://dev.butler-api.example/butler/"
                DevEnum.QA.value -> baseUrl = "https://api.butler-api.example/butler/"
                DevEnum.PR.value -> baseUrl = "https://pre.butler-api.example/api-butler/"
                DevEnum.RELEASE.value -> baseUrl = "https://apiv40.butler-api.example:7030/"
                else -> {
                }
            }
            return baseUrl
        }

    /**
     * Older API host. It is also the root of h5BaseUrl, so webUrl, wifiUrl, customerCollectionUrl
     * and getAboutUrl all follow the environment chosen here.
     */
    val oldBaseUrl: String
        get() {
            var baseUrl = "https://apiv40-o.butler-api.example/"
            if (BuildConfig.BUILD_TYPE == "release") {
                return baseUrl
            }
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> baseUrl = "https://dev.butler-api.example/"
                DevEnum.QA.value -> baseUrl = "https://api.butler-api.example/"
                DevEnum.PR.value -> baseUrl = "https://pre.butler-api.example/"
                DevEnum.RELEASE.value -> baseUrl = "https://apiv40-o.butler-api.example/"
                else -> {
                }
            }
            return baseUrl
        }

    /**
     * Follows the same release-first, option-second rule as baseUrl, with its own set of hosts.
     */
    val newBaseUrl: String
        get() {
            var newBaseUrl = "https://iot.butler-api.example:7444/butler/"
            if (BuildConfig.BUILD_TYPE == "release") {
                return newBaseUrl
            }
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> newBaseUrl = "https://iot-dev.butler-api.example/butler/"
                DevEnum.QA.value -> newBaseUrl = "https://iot-test.butler-api.example/butler/"
                DevEnum.PR.value -> newBaseUrl = "https://pre.butler-api.example/butler/"
                DevEnum.RELEASE.value -> newBaseUrl = "https://iot.butler-api.example:7444/butler/"
                else -> {
                }
            }
            return newBaseUrl
        }

    /**
     * Follows the same release-first, option-second rule as baseUrl; unmatched options keep the
     * default.
     */
    val work4sBaseUrl: String
        get() {
            var newBaseUrl = "https://4s.butler-api.example/butler/"
            if (BuildConfig.BUILD_TYPE == "release") {
                return newBaseUrl
            }
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> newBaseUrl = "https://4s-dev.butler-api.example/butler/"
                DevEnum.QA.value -> newBaseUrl = "https://4s-test.butler-api.example/butler/"
                DevEnum.PR.value -> newBaseUrl = "https://4s-nprod.butler-api.example/butler/"
                DevEnum.RELEASE.value -> newBaseUrl = "https://4s.butler-api.example/butler/"
                else -> {
                }
            }
            return newBaseUrl
        }

    /**
     * Private prefix for the older web pages. It ends in a slash, so the getters below append
     * relative paths without adding a separator.
     */
    private val h5BaseUrl: String
        get() = oldBaseUrl + "h5/lc/butler/"

    /**
     * The trailing hash means anything appended later goes into the fragment rather than the
     * server path.
     */
    val webUrl: String
        get() = h5BaseUrl + "index.html#"

    val wifiUrl: String
        get() = h5BaseUrl + "wifi/wifi.html"

    /**
     * Picks the installer by ABI and environment. The result is recomputed on each call, from the
     * device ABIs and the current option.
     */
    fun getDownloadApkUrl(): String {
        // A device counts as 64-bit only when the array is non-null and lists at least one ABI; a
        // null array compares as not true and is treated as 32-bit.
        val is64Bit = Build.SUPPORTED_64_BIT_ABIS?.isNotEmpty() == true
        var apkUrl = "https://app.butler-api.example/app/LvXiaoBao.apk"
        if (BuildConfig.BUILD_TYPE == "release") { // 64 位设备下载 64 位安装包
            if (is64Bit) {
                apkUrl = "https://app.butler-api.example/app/LvXiaoBao_64.apk"
            }
            return apkUrl
        }
        // Each known option formats its host with the ABI-specific file name; for example, DEV on
        // a 64-bit device gives the DEV host followed by app/LvXiaoBao_64.apk. An unmatched option
        // keeps the default, and on 64-bit devices switches to the 64-bit file, which gives the
        // same result as a release build.
        when (TesterOptionsManager.getApiEnvOption()) {
            DevEnum.DEV.value -> {
                val apkFileName = if (is64Bit) "LvXiaoBao_64" else "LvXiaoBao"
                apkUrl = String.format("https://dev.butler-api.example/app/%s.apk", apkFileName)
            }
            DevEnum.QA.value -> {
                val apkFileName = if (is64Bit) "LvXiaoBao_64" else "LvXiaoBao"
                apkUrl = String.format("https://api.butler-api.example/app/%s.apk", apkFileName)
            }
            DevEnum.PR.value -> {
                val apkFileName = if (is64Bit) "LvXiaoBao_64" else "LvXiaoBao"
                apkUrl = String.format("https://api.butler-api.example/app/%s.apk", apkFileName)
            }
            DevEnum.RELEASE.value -> {
                val apkFileName = if (is64Bit) "LvXiaoBao_64" else "LvXiaoBao"
                apkUrl = String.format("https://app.butler-api.example/app/%s.apk", apkFileName)
            }
            else -> if (is64Bit) apkUrl = "https://app.butler-api.example/app/LvXiaoBao_64.apk"
        }
        return apkUrl
    }

    /**
     * Address for the long-lived connection. The scheme differs by environment: DEV yields a ws
     * address on a bare IP, QA an https path, and the other environments http with a port.
     */
    fun getLongConnUrl(): String {
        var longConnUrl = "http://apiv40-sock.butler-api.example:6666/"
        if (BuildConfig.BUILD_TYPE == "release") {
            return longConnUrl
        }
        when (TesterOptionsManager.getApiEnvOption()) {
            DevEnum.DEV.value -> longConnUrl = "ws://10.0.50.200:6666/"
            DevEnum.QA.value -> longConnUrl = "https://api.butler-api.example/socket/"
            DevEnum.PR.value -> longConnUrl = "http://pre.butler-api.example:6666/"
            DevEnum.RELEASE.value -> longConnUrl = "http://apiv40-sock.butler-api.example:6666"
            else -> {
            }
        }
        return longConnUrl
    }

    /**
     * Hash-routed page under h5BaseUrl, so it follows the environment chosen by oldBaseUrl.
     */
    val customerCollectionUrl: String
        get() = h5BaseUrl + "userCollection/index.html#/"

    /**
     * Built on h5NewBaseUrl, which is declared further down. Kotlin resolves members regardless of
     * declaration order, and the getter runs only at read time.
     */
    val mainDataViewUrl: String
        get() = h5NewBaseUrl + "revisionKpiReport/"

    /**
     * Host for the newer web pages. It is the root of h5NewBaseUrl and is also used directly by
     * projectAgentUrl. In non-release builds, DEV, QA and PR share one proxy host and differ only
     * in the environment path segment; for example, DEV ends in lc/dev/.
     */
    private val h5NewHost: String
        get() {
            var h5NewHost = "https://apiv40-o.butler-api.example:7440/"
            if (BuildConfig.BUILD_TYPE == "release") {
                return h5NewHost
            }
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> h5NewHost = "https://proxy.h5-proxy.example/lc/dev/"
                DevEnum.QA.value -> h5NewHost = "https://proxy.h5-proxy.example/lc/test/"
                DevEnum.PR.value -> h5NewHost = "https://proxy.h5-proxy.example/lc/pre/"
                DevEnum.RELEASE.value -> h5NewHost = "https://apiv40-o.butler-api.example:7440/"
                else -> {
                }
            }
            return h5NewHost
        }

    /**
     * Private host for the web-page API, readable from outside only through h5ApiHostUrl. The
     * proxy entries add h5api/ after the environment segment.
     */
    private val h5ApiHost: String
        get() {
            var h5ApiHost = "https://apiv40.butler-api.example:7060/"
            if (BuildConfig.BUILD_TYPE == "release") {
                return h5ApiHost
            }
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> h5ApiHost = "https://proxy.h5-proxy.example/lc/dev/h5api/"
                DevEnum.QA.value -> h5ApiHost = "https://proxy.h5-proxy.example/lc/test/h5api/"
                DevEnum.PR.value -> h5ApiHost = "https://proxy.h5-proxy.example/lc/pre/h5api/"
                DevEnum.RELEASE.value -> h5ApiHost = "https://apiv40.butler-api.example:7060/"
                else -> {
                }
            }
            return h5ApiHost
        }

    /**
     * Upload endpoint. The when statement has no else branch, which Kotlin allows for a statement,
     * so unmatched options keep the default.
     */
    val pictureBaseUrl: String
        get() {
            var url = "https://img-upload.butler-api.example:7889/upload"
            if (BuildConfig.BUILD_TYPE == "release") {
                return url
            }
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> url = "https://dev.butler-api.example/upload"
                DevEnum.QA.value -> url = "https://api.butler-api.example/upload"
                DevEnum.PR.value -> url = "https://pre.butler-api.example/upload"
                DevEnum.RELEASE.value -> url = "https://img-upload.butler-api.example:7889/upload"
            }
            return url
        }

    /**
     * Uses the same hosts as pictureBaseUrl with /oss appended; for example, QA gives the QA
     * upload path followed by /oss.
     */
    val pictureNewUrl:String
        get() {
            var newPictureBaseUrl = "https://img-upload.butler-api.example:7889/upload/oss"
            if (BuildConfig.BUILD_TYPE == "release") {
                return newPictureBaseUrl
            }
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> newPictureBaseUrl =
                    "https://dev.butler-api.example/upload/oss"
                DevEnum.QA.value -> newPictureBaseUrl = "https://api.butler-api.example/upload/oss"
                DevEnum.PR.value -> newPictureBaseUrl = "https://pre.butler-api.example/upload/oss"
                DevEnum.RELEASE.value -> newPictureBaseUrl =
                    "https://img-upload.butler-api.example:7889/upload/oss"
            }
            return newPictureBaseUrl
        }

    /**
     * Only exchangeScoreProductUrl uses this prefix. RELEASE and unmatched options both keep the
     * default, because neither branch assigns anything.
     */
    private val happyH5BaseUrl: String
        get() {
            var url = "https://happiness.butler-api.example/"
            if (BuildConfig.BUILD_TYPE == "release") {
                return url
            }
            when (TesterOptionsManager.getApiEnvOption()) {
                DevEnum.DEV.value -> url = "https://xfl-dev.h5-proxy.example/"
                DevEnum.QA.value -> url = "https://xfl-test.h5-proxy.example/"
                DevEnum.PR.value -> url = "https://xfl-pre.h5-proxy.example/"
                DevEnum.RELEASE.value -> {
                }
                else -> {
                }
            }
            return url
        }


    /**
     * Hash-routed single-page entry point. Most page getters below append a route to it, so
     * changing h5NewHost moves all of those pages together; for example, DEV gives the lc/dev/
     * proxy path followed by h5new/management/index.html#/.
     */
    private val h5NewBaseUrl: String
        get() = h5NewHost + "h5new/management/index.html#/"

    /**
     * Public read of the private h5ApiHost, recomputed on each access.
     */
    val h5ApiHostUrl: String
        get() = h5ApiHost

    /**
     * 房屋状态管理
     */
    val housingStatusManagementUrl: String
        get() = h5NewBaseUrl + "LM_FE_H5_roomStatusManagement/roomStatusManage"

    /**
     * 管家日志
     */
    @JvmStatic
    val butlerLogUrl: String
        get() = h5NewBaseUrl + "LM_FE_H5_butlerLog/staffLogAdd"

    /**
     * 门岗管理
     */
    val guardManagementUrl: String
        get() = h5NewBaseUrl + "LM_FE_H5_GuardManagement/shiftManageChoosePoint"

    /**
     * 领班门岗管理
     */
    val laderGuardManagementUrl: String
        get() = h5NewBaseUrl + "LM_FE_H5_GuardManagement/featuresChoose"

    /**
     * 门岗管理
     */
    @JvmStatic
    val guardManagementConfirmUrl: String
        get() = h5NewBaseUrl + "LM_FE_H5_GuardManagement/confirmShift?workId="

    /**
     * 通知管理
     */
    val notificationManagementUrl: String
        get() = h5NewBaseUrl + "noticeManagementIndex"

    /**
     * 防疫检查页面
     */
    @JvmStatic
    val epidemicPreventionIndexUrl: String
        get() = h5NewBaseUrl + "epidemicPrevention/index"

    /**
     * 工单服务
     */
    private val serviceOrderBaseUrl: String
        get() = h5NewBaseUrl + "LM_FE_H5_reportAll_B/ServiceOrderBridge"

    /**
     * 试点工单服务
     */
    val pilotServiceOrderBaseUrl: String
        get() = h5NewBaseUrl + "LM_FE_H5_UnifiedOrder_B_LC/ServiceOrderBridge"

    /**
     * 内部抽查列表
     */
    val innerCheckListUrl: String
         get() = h5NewBaseUrl + "LM_FE_H5_butlerLog/spotCheck"

    /**
     * 工单服务
     */
    fun getServiceOrderUrl(isMyOrder: String): String {
        // The bridge prefix carries no query string yet, so the first parameter opens with a
        // question mark. Values are inserted verbatim, so callers pass text that is already valid
        // in a query.
        return "$serviceOrderBaseUrl?isMyOrder=$isMyOrder"
    }

    /**
     * 报修发起工单
     */
    fun getServiceOrderByReportUrl(isMyOrder: String, reportId: String): String {
        // Adds reportId after isMyOrder on the same bridge route.
        return "$serviceOrderBaseUrl?isMyOrder=$isMyOrder&reportId=$reportId"
    }

    /**
     * 工单服务详情
     */
    fun getServiceOrderDetailUrl(orderId: String): String {
        // The order id comes first and the fixed isDetail=1 flag follows it.
        return "$serviceOrderBaseUrl?orderId=$orderId&isDetail=1"
    }

    /**
     * 试点工单服务详情
     */
    fun getPilotServiceOrderDetailUrl(
        orderId: String,
        woOrderId: String,
        flowTaskId: String?,
        flowProcInstId: String?
    ): String {
        // orderId and woOrderId are non-null and inserted directly. The two nullable flow ids go
        // through safe() before they are inserted.
        return "$pilotServiceOrderBaseUrl?isDetail=1&orderId=$orderId&woOrderId=$woOrderId&flowTaskId=${flowTaskId.safe()}&flowProcInstId=${flowProcInstId.safe()}"
    }

    /**
     * 工单服务计划工单
     */
    fun getServiceOrderPlanUrl(type: String, isMyOrder: String): String {
        // isOverTime is fixed to 1, and type is sent under the key caseStatus.
        return "$serviceOrderBaseUrl?isOverTime=1&caseStatus=$type&isMyOrder=$isMyOrder"
    }

    /**
     * 交接
     */
    fun getGateGuardHandoverUrl(type: String): String {
        // Reuses guardManagementUrl, which has no query yet; for example, type "2" gives
        // shiftManageChoosePoint?appDelayWork=1&status=2.
        return guardManagementUrl + "?appDelayWork=1&status=" + type
    }

    /**
     * 新增工单
     */
    fun addOrderReportUrl(reportExtraParams: String?): String {
        // The base already ends in a question mark, so null or empty extras leave a bare trailing
        // question mark.
        var addOrderReportUrl =
            h5NewBaseUrl + "LM_FE_H5_reportAll_B/selectCategory?"
        if (reportExtraParams.isNullOrEmpty().not()) {
            // For extras "abc", the format call yields selectCategory?reportExtraParams=abc.
            addOrderReportUrl = String.format("%sreportExtraParams=%s", addOrderReportUrl, reportExtraParams)
        }
        return addOrderReportUrl
    }

    /**
     * 试点新增工单
     */
    fun addPilotOrderReportUrl(activatedIndex: Int, reportExtraParams: String): String {
        // Unlike addOrderReportUrl, reportExtraParams is non-null and is always appended, even
        // when empty. activatedIndex is written as a decimal Int.
        return h5NewBaseUrl + "LM_FE_H5_UnifiedOrder_B_LC/selectCategory" +
                "?activatedIndex=" + activatedIndex +
                "&reportExtraParams=" + reportExtraParams
    }

    /**
     * 新增工单 -第三方报修
     */
    fun addThirdReportUrl(reportExtraParams: String?): String {
        // Same shape as addOrderReportUrl, but routed to selectThirdCategory.
        var addThirdReportUrl =
            h5NewBaseUrl + "LM_FE_H5_reportAll_B/selectThirdCategory?"
        if (reportExtraParams.isNullOrEmpty().not()) {
            addThirdReportUrl = String.format("%sreportExtraParams=%s", addThirdReportUrl, reportExtraParams)
        }

        return addThirdReportUrl
    }

    /**
     * 我的收益
     */
    fun getMyIncome(): String {
        return h5NewBaseUrl + "employeeBenefit/index"
    }

    /**
     * 交房-->房屋选择
     */
    fun houseSelectUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_HousingDelivery/houseSelect"
    }

    /**
     * 智能巡更
     */
    fun keepWatchUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_IntelligentPatrol/index"
    }

    /**
     * 交房-->交付单
     */
    @JvmStatic
    fun getHouseDeliveryListUrl(houseId: String, communityId: String, fromScan: Int = 1): String {
        // fromScan defaults to 1 for Kotlin callers. There is @JvmStatic but no @JvmOverloads, so
        // Java callers see only the three-argument static form.
        return h5NewBaseUrl + "LM_FE_H5_HousingDelivery/deliveryList" +
                "?fromShouseId=" + houseId +
                "&fromScommunityId=" + communityId +
                "&fromScan=" + fromScan
    }

    /**
     * 交房-->钥匙登记
     */
    @JvmStatic
    fun getHouseKeyRegisterUrl(houseId: String, communityId: String, fromScan: Int = 1): String {
        // Sends the same three query keys as getHouseDeliveryListUrl, on the key registration
        // route.
        return h5NewBaseUrl + "LM_FE_H5_HousingDelivery/registrationForm" +
                "?fromShouseId=" + houseId +
                "&fromScommunityId=" + communityId +
                "&fromScan=" + fromScan
    }

    /**
     * 监督上报
     */
    @JvmStatic
    fun getSuperviseReportList(reportType: Int): String {
        // reportType is written as a decimal Int.
        return h5NewBaseUrl + "LM_FE_H5_SuperviseReport/reportList" +
                "?reportType=" + reportType
    }

    /**
     * 排班倒班
     */
    @JvmStatic
    fun getGuardManagement(workId: String): String {
        // Same route as guardManagementUrl, carrying workId instead of the handover parameters.
        return h5NewBaseUrl + "LM_FE_H5_GuardManagement/shiftManageChoosePoint" + "?workId=" + workId
    }


    /**
     * 工单大厅
     */
    @JvmStatic
    fun getGrabOrderList(isGrabOrders: Int): String {
        // The grab-order hall reuses the work-order bridge and is told apart only by the
        // isGrabOrders flag.
        return serviceOrderBaseUrl + "?isGrabOrders=" + isGrabOrders
    }

    /**
     * 独居老人列表页
     */
    @JvmStatic
    fun getElderlyServiceListUrl(status: String): String {
        // The no-argument overload below returns the bare list route with no query at all, while
        // this one always adds status.
        return h5NewBaseUrl + "LM_FE_H5_ElderServices_B_LC/elderServicesList" +"?status=" + status
    }

    /**
     * 独居老人列表页
     */
    @JvmStatic
    fun getElderlyServiceListUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_ElderServices_B_LC/elderServicesList"
    }

    /**
     * 独居老人详情
     */
    @JvmStatic
    fun getElderlyServiceDetailUrl(itemId: String): String {
        // itemId selects the record; getElderlyAddRecordUrl sends the same key to the add-record
        // route.
        return h5NewBaseUrl + "LM_FE_H5_ElderServices_B_LC/elderServicesDetail" +"?itemId=" + itemId
    }

    /**
     * 独居老人添加记录
     */
    @JvmStatic
    fun getElderlyAddRecordUrl(itemId: String): String {
        return h5NewBaseUrl + "LM_FE_H5_ElderServices_B_LC/addRecord" +"?itemId=" + itemId
    }

    @JvmStatic
    fun questionnaireDetail(ownerId: String, roomId: String): String {
        val url = h5NewBaseUrl + "LM_FE_H5_ServiceQuestionnaire_LC/questionnaireDetail"
        // ownerId and roomId are appended in this order; questionnaireEdit builds the identical
        // query on its edit route.
        return "$url?ownerId=$ownerId&roomId=$roomId"
    }

    @JvmStatic
    fun questionnaireEdit(ownerId: String, roomId: String): String {
        val url = h5NewBaseUrl + "LM_FE_H5_ServiceQuestionnaire_LC/questionnaireEdit"
        return "$url?ownerId=$ownerId&roomId=$roomId"
    }

    @JvmStatic
    fun visitorRegisterRecord(): String {
        return h5NewBaseUrl + "LM_FE_H5_visitor/visitorRegisterRecord"
    }

    @JvmStatic
    fun deviceManager(): String {
        return h5NewBaseUrl + "LM_FE_H5_DevicePanel_LC/equipmentManage"
    }

    @JvmStatic
    fun approvalOrderList(): String {
        return h5NewBaseUrl + "LM_FE_H5_reportAll_B/approvalOrderList"
    }
    @JvmStatic
    fun approvalOrderDetail(orderId: String): String {
        // orderId is the only query parameter.
        return h5NewBaseUrl + "LM_FE_H5_reportAll_B/approvalOrderDetail" + "?orderId=$orderId"
    }

    @JvmStatic
    fun strangerExamineIndex(): String {
        return h5NewBaseUrl+ "strangerExamine/index"
    }

    @JvmStatic
    fun goodsReceiveUrl(): String {
        return h5NewBaseUrl+ "LM_FE_H5_GoodsRequisition_CUIYUAN/home"
    }

    @JvmStatic
    fun thirdDeviceWarningUrl(): String {
        return h5NewBaseUrl+ "LM_FE_H5_ThirdWarning/home"
    }

    @JvmStatic
    fun exchangeScoreProductUrl(params:String): String {
        // params must already be a complete query string and is placed after the question mark.
        // This page hangs off happyH5BaseUrl, so it follows that host's environment rather than
        // h5NewHost.
        return happyH5BaseUrl+ "happiness-h5/shop/cancelVerification"+"?$params"
    }

    @JvmStatic
    fun personSaveThroughUrl(params: String): String {
        // params arrives as a complete query string here as well.
        return h5NewBaseUrl+ "strangerExamine/visitorAudit"+"?"+params
    }

    @JvmStatic
    fun scoreManagerUrl(): String {
        return h5NewBaseUrl+ "LM_FE_H5_PointsManagement_CUIYUAN/home"
    }

    @JvmStatic
    fun leaveNoticeUrl(): String {
        return h5NewBaseUrl+ "LM_FE_H5_VisitorQuery/notice"
    }

    @JvmStatic
    fun restoreDataListUrl(roomId: String):String{
        // roomId is the only query parameter.
        return h5NewBaseUrl+ "LM_FE_H5_CustomerLedger/restoreDataList" + "?roomId="+roomId
    }


    @JvmStatic
    fun getPaymentAnalysisUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_PaidAssistant/paidAssistantBridge"
    }

    @JvmStatic
    fun getPendingTopicListUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_reportAll_B/topicConversionList"
    }

    @JvmStatic
    fun getAboutUrl(): String {
        // The leading slash lands right after the hash at the end of webUrl, giving
        // index.html#/about/butler under h5BaseUrl.
        return webUrl + "/about/butler"
    }

    @JvmStatic
    fun getButlerPatrolUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_ButlerInspect_LC/entry"
    }

    fun editUserCarUrl(houseId: String?, userName: String, mobileNumList: String, sex: Int): String {
        // Four parameters in a fixed order. parkingVehicleListUrl sends the same first three on
        // its list route.
        return h5NewBaseUrl + "LM_FE_H5_ParkingVehicle_B_LC/parkingVehiclePage" +"?houseId=$houseId&userName=$userName&mobileNumList=$mobileNumList&sex=$sex"
    }

    fun parkingVehicleListUrl(houseId: String?, userName: String, mobileNumList: String): String {
        return h5NewBaseUrl + "LM_FE_H5_ParkingVehicle_B_LC/parkingVehicleList" +"?houseId=$houseId&userName=$userName&mobileNumList=$mobileNumList"
    }

    fun getStewardRankPageUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_PaidAssistant/stewardRank"
    }

    fun shanShuBoardNavigateUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_PaidAssistant/shanShuBoardNavigate"
    }

    fun getImportantVisitListUrl(status: String? = null): String {
        // orEmpty turns a null status into an empty value, so the default call yields
        // ownerServicesList?status= with the key still present.
        return h5NewBaseUrl + "LM_FE_H5_ImportantOwnerVisit/ownerServicesList" +"?status=" + status.orEmpty()
    }

    fun getImportantVisitBusinessListUrl(status: String? = null): String {
        // Same null handling as getImportantVisitListUrl, on the business overview route.
        return h5NewBaseUrl + "LM_FE_H5_ImportantOwnerVisit/businessOverview" +"?status=" + status.orEmpty()
    }

    @JvmStatic
    fun getSuggestionOrderDetailUrl(orderId: String): String {
        // orderId is the only query parameter.
        return h5NewBaseUrl + "LM_FE_H5_ImportantOwnerVisit/suggestionOrderDetail" + "?orderId=$orderId"
    }

    /**
     * 投诉服务
     */
    @JvmStatic
    fun getFeedbackOrderList(isFeedbackOrder: Int): String {
        // The complaint list reuses the work-order bridge and is selected by the isFeedbackOrder
        // flag.
        return serviceOrderBaseUrl + "?isFeedbackOrder=" + isFeedbackOrder
    }

    @JvmStatic
    fun getDahuaYunruiPlayUrl(itemId:String,groupId:String): String {
        // itemId and groupId are appended in that order; both are non-null.
        return h5NewBaseUrl + "eagle/daHuaCloudPlayLive" + "?itemId=$itemId&groupId=$groupId"
    }

    @JvmStatic
    fun getYunzhuPlayUrl(deviceCode:String): String {
        // deviceCode is the only query parameter.
        return h5NewBaseUrl + "eagle/YunzhuPlayLive" + "?deviceCode=$deviceCode"
    }

    @JvmStatic
    fun getRoomMaintOrderUrl(orderId: String): String {
        // isEngineering=1 and isDetail=1 are fixed flags placed before orderId on the shared
        // work-order bridge.
        return serviceOrderBaseUrl + "?isEngineering=1&isDetail=1&orderId=$orderId"
    }

    @JvmStatic
    fun getProjectReportListUrl(status: String): String {
        // activatedIndex is fixed to 1 here; only status varies.
        return serviceOrderBaseUrl + "?isEngineering=1&activatedIndex=1&status=$status"
    }

    @JvmStatic
    fun getMaintOrderHomeUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_reportAll_B/maintGrabbingHall"
    }

    @JvmStatic
    fun getMaintOrderDetailUrl(orderId: String?): String {
        // orderId is the only query parameter.
        return h5NewBaseUrl + "LM_FE_H5_reportAll_B/maintOrderDetail" + "?orderId=$orderId"
    }

    @JvmStatic
    fun ownerPropertyUrl(roomId: String, entryType: Int, canEdit: Int): String {
        // entryType and canEdit are written as decimal Ints after roomId.
        return h5NewBaseUrl + "LM_FE_H5_OwnerProperty/entry" + "?roomId=$roomId&entryType=$entryType&canEdit=$canEdit"
    }

    @JvmStatic
    fun shareNoticeDetailUrl(noticeId: Int?, noticeScope: Int?):String {
        // outer=1 is fixed and comes before both ids.
        return h5NewBaseUrl + "noticeDetail" + "?outer=1&noticeId=$noticeId&noticeScope=$noticeScope"
    }

    @JvmStatic
    fun getVisitPlanChangeLogUrl(visitId: String?):String {
        return h5NewBaseUrl + "LM_FE_H5_OwnerVisit/planChangeLog" + "?visitId=$visitId"
    }

    @JvmStatic
    fun selectOwnerUrl(roomId: String,selectUserId: String?):String {
        // roomId comes first, then selectUserId.
        return h5NewBaseUrl + "LM_FE_H5_OwnerVisit/selectOwner" + "?roomId=$roomId&selectUserId=$selectUserId"
    }

    @JvmStatic
    fun myMotivationUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_EngineeringWorkOrder/myMotivation"
    }

    @JvmStatic
    fun relevancyDeviceListUrl(deviceRoomId: String?): String {
        // deviceRoomId is sent as the single query parameter.
        return h5NewBaseUrl + "devices/devicesList" + "?deviceRoomId=$deviceRoomId"
    }

    @JvmStatic
    fun siteMallUrl(orderId: String?): String {
        // orderId is sent under the key id, and from=scanCode is fixed after it.
        return h5NewBaseUrl + "LM_FE_H5_siteBooking_B_LC/siteMallEntry" + "?id=${orderId}" + "&from=scanCode"
    }

    @JvmStatic
    fun getNonMotorVehicleUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_NonmotorVehicle/home"
    }

    @JvmStatic
    fun getElevatorEvaluationUrl(assessmentType: Int): String {
        // assessmentType is written as a decimal Int.
        return h5NewBaseUrl + "LM_FE_H5_ElevatorEvaluation/home" + "?assessmentType=$assessmentType"
    }

    @JvmStatic
    fun getEngineeringBusinessTodoUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_reportAll_B/engineeringBusinessIndex"
    }

    @JvmStatic
    fun getProjectTaskCalendarUrl(): String {
        return h5NewBaseUrl + "LM_FE_H5_ElevatorEvaluation/taskCalendar"
    }

    @JvmStatic
    fun projectAgentUrl(
        mobileNum: String,
        employeeNum: String
    ): String {
        // Unlike the other pages, this one hangs directly off h5NewHost rather than h5NewBaseUrl,
        // so it does not pass through h5new/management/index.html#/. mobileNum and employeeNum
        // form its query.
        return h5NewHost + "enginerring/index.html#/pages/agent/main" + "?mobileNum=$mobileNum&employeeNum=$employeeNum"
    }

    @JvmStatic
    fun taobaoAppUrl(): String {
        // Fixed deep link with no environment switch, so every build type gets the same string.
        return "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=/pages/webview-redirect-transnavbar/webview-redirect?url=https://tb.ele.me/wow/alsc/mod/0e0797927f07bc9f0d8e20c0?hideNavbar=1"
    }
}
