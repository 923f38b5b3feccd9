/*
 * Declares the Retrofit endpoints for supplier appraisal tasks and reports, each returning an
 * RxJava Observable that sends nothing until subscribed. Tasks come as a paged list, a task's
 * detail as a list of first-level standards, and results go back as a caller-built RequestBody.
 * Reports pair a paged list and a detail lookup by reportId with confirm (a body) and reject (a
 * form field). Callers obtain the interface through getApi, which delegates to NetApi.Factory.
 */
package com.braberel.manager.ui.performance.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.performance.bean.PerformanceFirstStandardBean
import com.braberel.manager.ui.performance.bean.PerformanceReportBean
import com.braberel.manager.ui.performance.bean.PerformanceReportDetailBean
import com.braberel.manager.ui.performance.bean.PerformanceTaskBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object PerformanceApi {
    interface NetApi {

        /**
         * Retrofit drops a null query parameter, so leaving status null requests tasks of any
         * status.
         */
        @GET("supplierAppraise/taskList")
        fun getPerformanceTaskList(@Query("curPage") curPage: Int,
                                   @Query("pageSize") pageSize: Int,
                                   @Query("status") status: String? = null): Observable<SimplePagedListResp<PerformanceTaskBean>>

        @GET("supplierAppraise/taskDetail")
        fun getPerformanceTaskDetail(@Query("taskId") taskId: String): Observable<SimpleListResp<PerformanceFirstStandardBean>>

        /**
         * The body is built by the caller, so its content type and field layout are decided there,
         * not by this interface.
         */
        @POST("supplierAppraise/submitTaskDetail")
        fun submitPerformanceTaskDetail(@Body requestBody: RequestBody?): Observable<SimpleResp<Any>>

        /**
         * type is always sent; status and communityId are added to the query only when non-null.
         */
        @GET("supplierAppraise/reportList")
        fun getPerformanceReportList(@Query("curPage") curPage: Int,
                                     @Query("pageSize") pageSize: Int,
                                     @Query("status") status: String? = null,
                                     @Query("type") type: String,
                                     @Query("communityId") communityId: String? = null): Observable<SimplePagedListResp<PerformanceReportBean>>

        @POST("supplierAppraise/confirmReport")
        fun submitPerformanceReportDetail(@Body requestBody: RequestBody?): Observable<SimpleResp<Any>>

        @FormUrlEncoded
        @POST("supplierAppraise/rejectReport")
        fun refusePerformanceReport(@Field("reportId") reportId: String): Observable<SimpleResp<Any>>

        /**
         * Unlike task detail, which yields a list, report detail yields a single bean.
         */
        @GET("supplierAppraise/reportDetail")
        fun getPerformanceReportDetail(@Query("reportId") reportId: String): Observable<SimpleResp<PerformanceReportDetailBean>>

        /**
         * The private constructor blocks instances; getApi in the companion is the only entry
         * point.
         */
        class Factory private constructor() {
            companion object {
                fun getApi(): NetApi {
                    return RetrofitManager.createService(NetApi::class.java)
                }
            }
        }
    }

    /**
     * Lets callers write PerformanceApi.getApi(); it returns whatever
     * RetrofitManager.createService yields for NetApi.
     */
    fun getApi(): NetApi {
        return NetApi.Factory.getApi()
    }
}
