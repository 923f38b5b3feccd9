/*
 * Declares the Retrofit endpoints for device and person warnings. The paged lists take a map of
 * query parameters, single details are looked up by id, and handle requests post a form-encoded
 * field map. Callers reach them through personApi, which delegates to Factory.api, which asks
 * NewRetrofitManager.createService for an implementation of the interface. Each endpoint returns
 * an RxJava Observable, so no request is made until it is subscribed to.
 */
package com.braberel.manager.ui.devicewarning.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.retrofit.NewRetrofitManager
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningItem
import com.braberel.manager.ui.devicewarning.bean.PersonWarningDetailBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

object WarningApi {

    /**
     * A computed getter with no backing field, so every read goes through Factory.api again
     * instead of keeping one instance here.
     */
    val

            personApi: PersonNetApi
        get() {
            return PersonNetApi.Factory.api
        }


    interface PersonNetApi {
        //设备预警列表
        @GET("warning/getDeviceWarningPageListForApp")
        fun getDeviceWarningList(@QueryMap params: Map<String, String>): Observable<SimplePagedListResp<DeviceWarningItem>>

        //人员预警详情
        @GET("warning/getExternalWarningDetails")
        fun getPersonWarningDetail(@Query("id") id: String): Observable<SimpleResp<PersonWarningDetailBean>>

        //设备预警详情
        @GET("warning/getDeviceWarningDetails")
        fun getDeviceWarningDetail(@Query("id") warningInfoId: String): Observable<SimpleResp<DeviceWarningDetail>>

        // 人员预警列表
        @GET("warning/getExternalWarningPageListForApp")
        fun getPersonWarningList(@QueryMap params: Map<String, String>): Observable<SimplePagedListResp<PersonWarningDetailBean>>

        // 异常处理 预警
        @FormUrlEncoded
        @POST("warning/externalWarningHandle")
        fun confirmPersonWarning(@FieldMap params: Map<String, String>): Observable<BaseResp>

        /**
         * This is the device warning counterpart of the person handle request above; it posts the
         * same kind of field map to its own path.
         */
        @FormUrlEncoded
        @POST("warning/deviceWarningHandle")
        fun confirmDeviceWarning(@FieldMap params: Map<String, String>): Observable<BaseResp>

        /**
         * The private constructor leaves the companion object as the only way in.
         */
        class Factory private constructor() {
            companion object {
                /**
                 * This is also a getter, so createService runs on every read; whether the service
                 * is cached depends on NewRetrofitManager.
                 */
                val api: PersonNetApi
                    get() = NewRetrofitManager.createService(PersonNetApi::class.java)
            }
        }
    }

}
