/*
 * Declares the Retrofit endpoints behind the data screens: the help-center entries, a paged
 * employee task list and the task types offered in a filter. Each call returns an RxJava
 * Observable of a wrapped list response.
 */
package com.braberel.manager.ui.home.data.api

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import com.braberel.manager.ui.home.data.bean.DataEmployeeTaskCompletionBean
import com.braberel.manager.ui.home.data.bean.DataHelpBean
import com.braberel.manager.ui.home.data.bean.DataTaskTypeInFilter
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DataService {

    @GET(GET_HELP_DATA)
    fun getDataHelpContent(): Observable<SimpleListResp<DataHelpBean>>

    @GET(GET_TASK_LIST)
    fun getTaskList(@QueryMap params: MutableMap<String, String>): Observable<SimplePagedListResp<DataEmployeeTaskCompletionBean>>

    @GET(GET_TASK_TYPES_IN_FILTER)
    fun getTaskTypesInFilter(@Query("executorId") userId:String): Observable<SimpleListResp<DataTaskTypeInFilter>>

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path.
     */
    companion object {
        private const val GET_HELP_DATA = "common/helpCenter"
        private const val GET_TASK_LIST = "data/view/employee/task/list"
        private const val GET_TASK_TYPES_IN_FILTER = "data/view/type/list"
    }
}
