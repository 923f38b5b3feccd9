/*
 * Thin layer over the Retrofit MiddlePageApi. Each method passes its arguments to the matching
 * endpoint and returns the Observable as it is, with no thread switching and no unwrapping of the
 * response.
 */
package com.braberel.manager.ui.middlepage.repository

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MiddlePageService @Inject constructor() {

    /**
     * Created by RetrofitManager on the first request and reused after that.
     */
    private val api: MiddlePageApi by lazy { RetrofitManager.createService(MiddlePageApi::class.java) }

    fun getProjectsForTask(type: String): Observable<SimpleListResp<MiddlePageProject>> = api.getProjectsForTask(type)

    fun getProjectsForModule(): Observable<SimpleListResp<MiddlePageProject>> = api.getProjectsForModule()

    fun getProjectByLocation(longitude: String, latitude: String): Observable<SimpleResp<MiddlePageProject>> =
            api.getProjectByLocation(longitude, latitude)
}
