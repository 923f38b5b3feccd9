/*
 * Declares the Retrofit endpoints for listing the user's positions and for switching to one. Both
 * return RxJava Observables wrapped in the library's response types, and each read of api builds a
 * service through RetrofitManager.createService.
 */
package com.braberel.manager.ui.role.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.ui.role.bean.SwitchRoleBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT

object RoleApi {
    /**
     * The getter has no backing field, so every access calls Factory.getApi() again.
     */
    val api: NetApi
        get() = NetApi.Factory.getApi()

    interface NetApi {
        @GET("user/listUserPositions")
        fun getRoleList(): Observable<SimpleListResp<SwitchRoleBean>>

        // The id is sent as a form-encoded field in the PUT body.
        @FormUrlEncoded
        @PUT("user/switchUserPosition")
        fun switchRoleInfo(@Field("id") id:String): Observable<SimpleResp<Any>>

        /**
         * 伴生对象，单例，创建service api
         */
        class Factory private constructor() {
            companion object {
                fun getApi(): NetApi =
                        RetrofitManager.createService(NetApi::class.java)
            }
        }
    }
}
