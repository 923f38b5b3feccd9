/*
 * Declares the Retrofit endpoints for maintenance work orders: a paged list query and three
 * status-change uploads. Each access of api asks RetrofitManager.createService for a NetApi
 * instance. Every call returns an RxJava Observable of a SimpleResp wrapper.
 */
package com.braberel.manager.ui.maintorder.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.model.bean.NonNetDbBean
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

object MaintOrderApi {

    /**
     * Forwards to the Factory companion, so callers write MaintOrderApi.api.
     */
    val api: NetApi
        get() = NetApi.Factory.api

    interface NetApi {
        /**
         * The private constructor leaves the companion's api property as the only way to use this
         * class.
         */
        class Factory private constructor() {

            companion object {
                val api: NetApi
                    get() = RetrofitManager.createService(NetApi::class.java)
            }
        }

        /**
         * The query parameters pass straight through as URL query pairs. The order list comes back
         * wrapped in NonNetDbBean.
         */
        @GET("https://api.example/butler/maint/order/my/list")
        fun getMaintOrderList(@QueryMap params: Map<String, String>): Observable<SimpleResp<NonNetDbBean<MaintOrderBean>>>

        /**
         * The start step posts to the dispose endpoint with a caller-built body. The response
         * payload is not typed.
         */
        @POST("https://api.example/butler/maint/order/opt/dispose")
        fun uploadStartMaintOrder(@Body body: RequestBody): Observable<SimpleResp<Any>>

        /**
         * The end step posts to the finish endpoint.
         */
        @POST("https://api.example/butler/maint/order/opt/finish")
        fun uploadEndMaintOrder(@Body body: RequestBody): Observable<SimpleResp<Any>>

        /**
         * The final step posts to the complete endpoint.
         */
        @POST("https://api.example/butler/maint/order/opt/complete")
        fun uploadCompleteMaintOrder(@Body body: RequestBody): Observable<SimpleResp<Any>>
    }

}
