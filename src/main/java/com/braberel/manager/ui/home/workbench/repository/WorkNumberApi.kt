/*
 * Declares Retrofit endpoints for binding a badge to the current employee, looking up a badge's
 * name, and listing on-duty and patrol staff. Callers read WorkNumberApi.api, which forwards to
 * Factory.api.
 */
package com.braberel.manager.ui.home.workbench.repository

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.home.workbench.bean.DutyPeopleBean
import com.braberel.manager.ui.home.workbench.bean.PatrolPeopleBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

object WorkNumberApi {

    /**
     * Each read goes through Factory.api, which calls RetrofitManager.createService again, so a
     * caller that makes several requests can keep the returned instance.
     */
    val api: NetApi
        get() = NetApi.Factory.api

    interface NetApi {

        @FormUrlEncoded
        @PUT("employeeInfo/bindingBadge")
        fun bindWorkNumber(@Field("badge") badge: String): Observable<SimpleResp<Any>>

        @GET("employeeInfo/getBadgeName")
        fun getBadgeName(@Query("badge") badge: String): Observable<SimpleResp<String>>

        /**
         * When pointType is left null, Retrofit leaves the query parameter out of the URL.
         */
        @GET("security/guard/getOnDutyUserList")
        fun getDutyPeopleList(@Query("pointType") pointType:Int? = null): Observable<SimpleListResp<DutyPeopleBean>>

        @GET("security/guard/getElectronicPatrolUserList")
        fun getPatrolPeopleList(): Observable<SimpleListResp<PatrolPeopleBean>>

        class Factory private constructor() {

            companion object {

                val api: NetApi
                    get() = RetrofitManager.createService<NetApi>(NetApi::class.java)
            }
        }
    }

}
