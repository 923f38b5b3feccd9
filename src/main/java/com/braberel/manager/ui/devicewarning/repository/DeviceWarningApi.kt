package com.braberel.manager.ui.devicewarning.repository

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningItem
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The device (IoT) warning endpoints: list, detail and handling.
 */
interface DeviceWarningApi {
    //设备预警列表
    @GET("warning/getDeviceWarningPageListForApp")
    fun getDeviceWarningList(@QueryMap params: Map<String, String>): Observable<SimplePagedListResp<DeviceWarningItem>>

    //设备预警详情
    @GET("warning/getDeviceWarningDetails")
    fun getDeviceWarningDetail(@Query("id") warningInfoId: String): Observable<SimpleResp<DeviceWarningDetail>>

    //设备预警处理
    @FormUrlEncoded
    @POST("warning/deviceWarningHandle")
    fun confirmDeviceWarning(@FieldMap params: Map<String, String>): Observable<BaseResp>
}
