/*
 * Declares the Retrofit endpoints for supervision tasks and gives callers one way to reach them.
 * SuperviseApi.getApi() goes to NetApi.Factory, which passes the interface to
 * RetrofitManager.createService to get an implementation. Each method returns an RxJava
 * Observable, so no request runs until something subscribes. GET endpoints send their arguments as
 * query parameters, while the POST endpoints take a RequestBody the caller has already built.
 */
package com.braberel.manager.ui.supervise.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.ui.supervise.bean.StandardListBean
import com.braberel.manager.ui.supervise.bean.SuperTaskListBean
import com.braberel.manager.ui.supervise.bean.SuperviseReportBean
import com.braberel.manager.ui.supervise.bean.SuperviseTaskHistoryBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object SuperviseApi {

    /**
     * No instance is kept here, so every call goes through Factory and createService again.
     */
    fun getApi(): NetApi = NetApi.Factory.getApi()

    /**
     * Stops Kotlin from adding wildcard generics to the Java signatures that Retrofit reads by
     * reflection.
     */
    @JvmSuppressWildcards
    interface NetApi {
        @GET("supervisionTask/taskList")
        fun getTaskList(@Query("type") type: Int,
                        @Query("lastModifiedTime") lastModifiedTime: String?): Observable<SimpleResp<SuperTaskListBean>>

        @GET("supervisionTask/standardList")
        fun getStandardList(@Query("taskId") taskId: String): Observable<SimpleResp<StandardListBean>>

        @POST("supervisionTask/getReportHistoryList")
        fun getImportReportList(@Body body: RequestBody): Observable<SimplePagedListResp<SuperviseReportBean>>

        @GET("supervisionTask/historyList")
        fun getHistoryTaskList(@Query("type") type: Int,
                               @Query("curPage") curPage: Int,
                               @Query("pageSize") pageSize: Int): Observable<SimpleResp<SuperviseTaskHistoryBean>>

        @POST("supervisionTask/finishTask")
        fun finishTask(@Body body: RequestBody): Observable<SimpleResp<Any>>

        // The private constructor means Factory cannot be created, so its companion getApi is the
        // only way in.
        class Factory private constructor() {
            companion object {
                fun getApi(): NetApi = RetrofitManager.createService(NetApi::class.java)
            }
        }
    }
}
