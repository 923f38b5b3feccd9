package com.braberel.manager.ui.middlepage.repository

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MiddlePageApi {

    /** The projects that have tasks of the type. */
    @GET(PROJECTS_FOR_TASK)
    fun getProjectsForTask(@Query("type") type: String): Observable<SimpleListResp<MiddlePageProject>>

    /** The projects the leader can enter a module for. */
    @GET(PROJECTS_FOR_MODULE)
    fun getProjectsForModule(): Observable<SimpleListResp<MiddlePageProject>>

    /** The project at the user's location. */
    @GET(PROJECT_BY_LOCATION)
    fun getProjectByLocation(@Query("longitude") longitude: String, @Query("latitude") latitude: String): Observable<SimpleResp<MiddlePageProject>>

    companion object {
        private const val PROJECTS_FOR_TASK: String = "leader/project/task/list"
        private const val PROJECTS_FOR_MODULE: String = "leader/project/list"
        private const val PROJECT_BY_LOCATION: String = "leader/project/location"
    }
}
