/*
 * Declares the Retrofit endpoints for the inspection screens: patrol task lists, handling of
 * problems, categories, basis lookup, rectify lists, remarks, required-item checks, a detail
 * string and partitions. Each endpoint returns an RxJava Observable of SimpleResp or
 * SimpleListResp that wraps a bean from the check bean package. Callers get an implementation
 * through getApi, which reads NetApi.Factory.api, and that getter hands the interface class to
 * RetrofitManager.createService on every read. No request is sent until the returned Observable is
 * subscribed.
 */
package com.braberel.manager.ui.check.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.check.bean.BasisBean
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean
import com.braberel.manager.ui.check.bean.CheckGuideItemBean
import com.braberel.manager.ui.check.bean.CheckPartitionBean
import com.braberel.manager.ui.check.bean.CheckRectifyListBean
import com.braberel.manager.ui.check.bean.CheckRectifyProblemListBean
import com.braberel.manager.ui.check.bean.CheckRequireGroupBean
import com.braberel.manager.ui.check.bean.CheckTaskListBean
import com.braberel.manager.ui.check.bean.RemarkBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object CheckApi {
    interface NetApi {
        // 巡查任务列表
        @GET("inspectionTask/taskList")
        fun getTaskList(): Observable<SimpleResp<CheckTaskListBean>>

        // 获取敦办巡查问题列表
        @GET("inspectionTask/dealDetail")
        fun getDealDetailList(@Query("dealStatus") dealStatus: Int,
                              @Query("taskId") taskId: String,
                              @Query("curPage") curPage: Int,
                              @Query("pageSize") pageSize: Int,
                              @Query("firstCategoryId") firstCategoryId: String? = null,
                              @Query("secondCategoryId") secondCategoryId: String? = null,
                              @Query("status") status: String? = null,
                              @Query("problemPosition") problemPosition: String? = null,
                              @Query("description") description: String? = null,
                              @Query("partitionId") partitionId: String? = null): Observable<SimpleResp<CheckRectifyProblemListBean>>

        // 获取类目列表
        @GET("inspectionTask/category")
        fun getCategoryList(@Query("taskId") taskId: String? = null): Observable<SimpleListResp<CheckFirstCategoryBean>>

        // 保存问题
        @POST("inspectionTask/problemDealSave")
        fun problemDealSave(@Body body: RequestBody): Observable<SimpleResp<Any>>

        // 获取依据列表
        @GET("inspectionTask/chooseBasis")
        fun getBasisList(@Query("communityId") communityId: String,
                         @Query("secondCategoryId") secondCategoryId: String): Observable<SimpleListResp<BasisBean>>


        // 完成任务
        @POST("inspectionTask/addProblem")
        fun completeTask(@Body body: RequestBody): Observable<SimpleResp<Any>>

        /***********************质量检查***************************/
        // 整改列表
        @GET("inspectionTask/rectifyList")
        fun getRectifyList(@Query("curPage") curPage: Int, @Query("pageSize") pageSize: Int,
                           @Query("status") status: String? = null,
                           @Query("firstCategoryId") firstCategoryId: String? = null): Observable<SimpleResp<CheckRectifyListBean>>

        // 检查任务评论列表
        @GET("inspectionTask/checkRemark")
        fun getRemarkList(@Query("resultId") resultId: String): Observable<SimpleListResp<RemarkBean>>

        // 添加评论
        @POST("inspectionTask/addRemark")
        fun addRemark(@Body body: RequestBody): Observable<SimpleResp<Any>>


        /***********************品质服务***************************/
        // 品质服务检查项类别列表
        @GET("inspectionTask/requiredItem/sync")
        fun getRequireClassifyList(@Query("taskId") taskId: String?): Observable<SimpleListResp<CheckRequireGroupBean>>

        // 品质服务获取检查项指引内容
        @GET("inspectionTask/requiredItemGuide")
        fun getRequireGuideData(@Query("taskId") taskId: String): Observable<SimpleListResp<CheckGuideItemBean>>

        // 品质服务保存检查项内容
        @POST("inspectionTask/requiredItem/save")
        fun saveRequireItem(@Body body: RequestBody): Observable<SimpleResp<Any>>


        /**************************CheckBalance*****************************/
        @GET("inspectionTask/lzDetail")
        fun getOtherCheckDetail(@Query("resultId") resultId: String): Observable<SimpleResp<String>>

        /***************************subarea*****************************/
        @GET("inspectionTask/partitionSelect2")
        fun getPartitionList(): Observable<SimpleListResp<CheckPartitionBean>>

        /**
         * The private constructor means Factory is never instantiated, and only its companion is
         * reached.
         */
        class Factory private constructor() {
            companion object {
                /**
                 * This getter has no backing field, so every read calls
                 * RetrofitManager.createService again and nothing is cached here.
                 */
                val api: NetApi
                    get() = RetrofitManager.createService(NetApi::class.java)
            }
        }
    }


    /**
     * Each call goes through the Factory getter again, so a caller that wants one instance across
     * calls must keep the result.
     */
    fun getApi(): NetApi = NetApi.Factory.api
}
