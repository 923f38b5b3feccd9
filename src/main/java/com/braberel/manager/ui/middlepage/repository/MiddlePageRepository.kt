/*
 * Declares how middle-page projects are fetched, by task type, for the module, or by location. The
 * Network implementation forwards each call to the injected MiddlePageService and converts the
 * result with listTrans or trans.
 */
package com.braberel.manager.ui.middlepage.repository

import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject

import io.reactivex.Observable

import javax.inject.Inject

interface MiddlePageRepository {
    fun getProjectsForTask(type: String): Observable<List<MiddlePageProject>>
    fun getProjectsForModule(): Observable<List<MiddlePageProject>>
    fun getProjectByLocation(longitude: String, latitude: String): Observable<MiddlePageProject>

    /**
     * Keeps no state beyond the injected service.
     */
    class Network @Inject constructor(private val middlePageService: MiddlePageService) : MiddlePageRepository {
        override fun getProjectsForTask(type: String): Observable<List<MiddlePageProject>> {
            return middlePageService.getProjectsForTask(type).listTrans()
        }

        override fun getProjectsForModule(): Observable<List<MiddlePageProject>> {
            return middlePageService.getProjectsForModule().listTrans()
        }

        // Passes the coordinates through unchanged as strings, longitude first.
        override fun getProjectByLocation(longitude: String, latitude: String): Observable<MiddlePageProject> {
            return middlePageService.getProjectByLocation(longitude, latitude).trans()
        }
    }
}
