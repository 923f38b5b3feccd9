/*
 * Declares the Retrofit endpoints for site reservation orders, split over two interfaces that are
 * built by two different Retrofit managers. The order detail lookup goes through NetNewApi and the
 * verification call goes through NetApi. Both return Observables that carry a SimpleResp.
 */
package com.braberel.manager.ui.site.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.retrofit.NewRetrofitManager
import com.braberel.manager.ui.site.bean.SiteOrderDetailBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

object SiteApi {
    interface NetNewApi{

        class Factory private constructor(){
            companion object {
                /**
                 * The getter calls createService on every access instead of holding one instance.
                 */
                val api: NetNewApi
                    get() = NewRetrofitManager.createService(NetNewApi::class.java)
            }
        }

        @GET("reservationPlace/getWgOrderDetail")
        fun getSiteDetail(@Query("orderId") orderId: String): Observable<SimpleResp<SiteOrderDetailBean>>
    }

    interface NetApi {

        class Factory private constructor() {
            companion object {
                val api: NetApi
                    get() = RetrofitManager.createService(NetApi::class.java)
            }
        }

        /**
         * 核销场地预订单 接口
         */
        @GET("reservationPlace/cancel")
        fun verificationSite(@Query("orderId") orderId: String,
                             @Query("userToken") userToken: String): Observable<SimpleResp<Any>>

    }

    val api: NetApi
        get() = NetApi.Factory.api

    val newApi: NetNewApi
        get() = NetNewApi.Factory.api
}
