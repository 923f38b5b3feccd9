/*
 * Retrofit endpoint declarations for system time, an upload token, notices, the app version,
 * authorised stores, report types, decoration and inspection stages, device and meter-reading
 * menus, and community settings. Every call returns an Observable of the server wrapper:
 * SimpleResp for a single value or SimpleListResp for a list. MainService, MainModel and
 * OssViewModel create the proxy through RetrofitManager and unwrap it with trans or listTrans.
 * Paths are relative, so they resolve against the base URL of that Retrofit instance.
 */
package com.braberel.manager.core.main.repository

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.core.main.bean.CommunityCommonInfo
import com.braberel.manager.core.util.AppVersion
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.model.bean.OrderTypeBean
import com.braberel.manager.model.bean.SystemUpdateNoticeBean
import com.braberel.manager.ui.businessorder.bean.BusinessOrderStoreBean
import com.braberel.manager.ui.decoration.bean.DecorationStage
import com.braberel.manager.ui.inspection.bean.DecorationContentBean
import com.braberel.manager.ui.inspection.bean.DecorationPhaseBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT

interface MainApi {
    @GET(GET_SYSTEM_TIME)
    fun getSystemTime(): Observable<SimpleResp<String>>

    /**
     * The token arrives as one string, which OssViewModel parses as JSON holding a bucket and a
     * credentials object.
     */
    @GET(GET_STS_TOKEN)
    fun getAccessToken(): Observable<SimpleResp<String>>

    @GET(GET_SYSTEM_UPDATE_NOTICE)
    fun getSystemUpdateNotice(): Observable<SimpleListResp<SystemUpdateNoticeBean>>

    @GET(GET_APP_VERSION)
    fun getAppVersion(): Observable<SimpleResp<AppVersion>>

    @GET(AUTH_STORES)
    fun getAuthStores(): Observable<SimpleListResp<BusinessOrderStoreBean>>

    @GET(REPORT_TYPES)
    fun getReportTypes(): Observable<SimpleListResp<OrderTypeBean>>

    @GET(DECORATION_STAGES)
    fun getDecorationStages(): Observable<SimpleListResp<DecorationStage>>

    @GET(INSPECTION_DECORATION_STAGES)
    fun getInspectionDecorationStages(): Observable<SimpleListResp<DecorationPhaseBean>>

    @GET(INSPECTION_DECORATION_CONTENT)
    fun getInspectionDecorationContents(): Observable<SimpleListResp<DecorationContentBean>>

    @GET(DEVICE_CATEGORIES)
    fun getDeviceCategories(): Observable<SimpleListResp<MenuTypeBean>>

    @GET(NON_MOTOR_ETC_DEVICE_ENABLED)
    fun getNonMotorEtcDeviceEnabled(): Observable<SimpleResp<Boolean>>

    @FormUrlEncoded
    @PUT(SERVER_CLICK)
    fun putServerCount(@Field("menuId") menuId: String): Observable<SimpleResp<Any>>

    @GET(METER_READING_FILTER_TYPES)
    fun getMeterReadingFilterTypes(): Observable<SimpleListResp<MenuTypeBean>>

    @GET(METER_READING_FILTER_FREQUENCIES)
    fun getMeterReadingFilterFrequencies(): Observable<SimpleListResp<MenuTypeBean>>

    @GET(COMMUNITY_COMMON_INFO)
    fun getCommunityCommonInfo(): Observable<SimpleResp<CommunityCommonInfo>>

    /**
     * Paths are const vals because annotation arguments must be compile-time constants.
     */
    companion object {
        private const val DECORATION_STAGES = "decoration/category"

        private const val INSPECTION_DECORATION_STAGES = "inspect/category"
        private const val INSPECTION_DECORATION_CONTENT = "inspect/content"

        private const val NON_MOTOR_ETC_DEVICE_ENABLED = "nonMotorEtcDevice/isEnabled"
        private const val DEVICE_CATEGORIES = "deviceBase/listCategory"
        private const val SERVER_CLICK = "server/subViewCnt"
        private const val AUTH_STORES = "user/account/auth/store"
        private const val METER_READING_FILTER_TYPES = "device/panelTypeMenu"
        private const val METER_READING_FILTER_FREQUENCIES = "device/listReadingFreq"
        private const val REPORT_TYPES = "reporting/selectOrderTypeNew"
        // The query string is fixed inside the path, so every version request sends the same mtype
        // value.
        private const val GET_APP_VERSION = "main/getAppVersion?mtype=android-lxb"
        // Unlike the other paths, this one is public, so code outside the interface can refer to
        // it.
        const val COMMUNITY_COMMON_INFO = "community/common/info"
        private const val GET_STS_TOKEN = "aliyun/getStsToken"
        private const val GET_SYSTEM_UPDATE_NOTICE = "home/notice4Now"
        private const val GET_SYSTEM_TIME = "common/systemTime"
    }
}
