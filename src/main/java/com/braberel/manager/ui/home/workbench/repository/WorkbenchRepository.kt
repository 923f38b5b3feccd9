/*
 * Exposes workbench data as RxJava Observables and provides a Network implementation that forwards
 * each call to WorkbenchService and unwraps the response envelope. Single-object responses pass
 * through trans, the task list passes through listTrans, and the notice count is unwrapped inline.
 */
package com.braberel.manager.ui.home.workbench.repository

import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchCommonAuth
import com.braberel.manager.ui.home.workbench.bean.WorkbenchFinishedTaskCount
import com.braberel.manager.ui.home.workbench.bean.WorkbenchNoticeCount
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserPartitionIds

import io.reactivex.Observable

import javax.inject.Inject

interface WorkbenchRepository {
    fun getUserInfo(): Observable<WorkbenchUserInfo>

    fun getNoticeCount(): Observable<WorkbenchNoticeCount>

    fun getApps(): Observable<AllAppsBean>

    fun getCommonAuth(): Observable<WorkbenchCommonAuth>

    fun getTasks(type: String): Observable<List<WorkbenchTask>>

    fun getFinishedTaskCount(): Observable<WorkbenchFinishedTaskCount>

    fun getUserPartitionIds(): Observable<WorkbenchUserPartitionIds>

    /**
     * Dagger creates this through its injected constructor; WorkbenchModule binds it as the
     * WorkbenchRepository.
     */
    class Network @Inject constructor(private val workbenchService: WorkbenchService) : WorkbenchRepository {
        override fun getUserInfo(): Observable<WorkbenchUserInfo> {
            return workbenchService.getUserInfo().trans()
        }

        override fun getNoticeCount(): Observable<WorkbenchNoticeCount> {
            // An envelope with null data is filtered out, so the Observable completes without
            // emitting instead of sending null downstream.
            return workbenchService.getNoticeCount().filter { it.data != null }.map { it.data }
        }

        override fun getApps(): Observable<AllAppsBean> {
            return workbenchService.getCommonAndAllApps().trans()
        }

        override fun getCommonAuth(): Observable<WorkbenchCommonAuth> {
            return workbenchService.getCommAuth().trans()
        }

        override fun getTasks(type: String): Observable<List<WorkbenchTask>> {
            // dateType is omitted here, so the call uses the default declared on WorkbenchApi's
            // getTasks, which the override in WorkbenchService inherits.
            return workbenchService.getTasks(type).listTrans()
        }

        override fun getFinishedTaskCount(): Observable<WorkbenchFinishedTaskCount> {
            return workbenchService.getFinishedTaskCount().trans()
        }

        override fun getUserPartitionIds(): Observable<WorkbenchUserPartitionIds> {
            return workbenchService.getUserPartitionIds().trans()
        }
    }
}
