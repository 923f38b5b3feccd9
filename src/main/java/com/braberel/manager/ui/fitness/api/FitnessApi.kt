/*
 * Declares the Retrofit endpoints for fitness bookings: a GET that loads one booking's detail by
 * id, and two POSTs that send a request body to verify or cancel a booking. Each returns an RxJava
 * Observable wrapping the reply in SimpleResp, and callers obtain the service through getApi().
 */
package com.braberel.manager.ui.fitness.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.fitness.bean.FitnessBookingDetailBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object FitnessApi {
    interface NetApi {
        /**
         * The private constructor keeps Factory from being instantiated, so its companion getApi
         * is the only way in.
         */
        class Factory private constructor() {
            companion object {
                fun getApi(): NetApi = RetrofitManager.createService(NetApi::class.java)
            }
        }

        @GET("fitness/booking/detail")
        fun trainerBookingDetail(@Query("id") id: String): Observable<SimpleResp<FitnessBookingDetailBean>>

        @POST("fitness/butler/verify")
        fun trainerBookingVerify(@Body body: RequestBody): Observable<SimpleResp<Any>>

        // 取消预约
        @POST("fitness/butler/cancel")
        fun trainerBookingCancel(@Body body: RequestBody): Observable<SimpleResp<Any>>
    }

    fun getApi(): NetApi = NetApi.Factory.getApi()
}
