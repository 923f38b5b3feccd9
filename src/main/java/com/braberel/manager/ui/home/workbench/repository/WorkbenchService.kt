/*
 * Implements WorkbenchApi by delegating to a Retrofit service from RetrofitManager, then overrides
 * the workbench calls to choose which client serves each one. The task list goes through a client
 * from NewRetrofitManager, and every other override uses a separate RetrofitManager client. Both
 * private clients are created lazily on first use, and the Singleton scope keeps one instance of
 * this class per component.
 */
package com.braberel.manager.ui.home.workbench.repository

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.retrofit.NewRetrofitManager
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchCommonAuth
import com.braberel.manager.ui.home.workbench.bean.WorkbenchFinishedTaskCount
import com.braberel.manager.ui.home.workbench.bean.WorkbenchNoticeCount
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserPartitionIds

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
// Calls not overridden below go straight to the Retrofit service.
class WorkbenchService @Inject constructor() : WorkbenchApi by RetrofitManager.createService(WorkbenchApi::class.java) {
    /**
     * This is a separate instance from the delegate built in the class header, which is created as
     * soon as the service is constructed.
     */
    private val workbenchApi by lazy { RetrofitManager.createService(WorkbenchApi::class.java) }

    // Task list is served by the newer backend
    private val workbenchApiNew by lazy { NewRetrofitManager.createService(WorkbenchApi::class.java) }

    override fun getUserInfo(): Observable<SimpleResp<WorkbenchUserInfo>> {
        return workbenchApi.getUserInfo()
    }

    override fun getNoticeCount(): Observable<SimpleResp<WorkbenchNoticeCount>> {
        return workbenchApi.getNoticeCount()
    }

    override fun getCommonAndAllApps(): Observable<SimpleResp<AllAppsBean>> {
        return workbenchApi.getCommonAndAllApps()
    }

    override fun getCommAuth(): Observable<SimpleResp<WorkbenchCommonAuth>> {
        return workbenchApi.getCommAuth()
    }

    /**
     * Both arguments, including a null dateType, are passed unchanged to the newer backend.
     */
    override fun getTasks(type: String, dateType: Int?): Observable<SimpleListResp<WorkbenchTask>> {
        return workbenchApiNew.getTasks(type, dateType)
    }

    override fun getFinishedTaskCount(): Observable<SimpleResp<WorkbenchFinishedTaskCount>> {
        return workbenchApi.getFinishedTaskCount()
    }

    override fun getUserPartitionIds(): Observable<SimpleResp<WorkbenchUserPartitionIds>> {
        return workbenchApi.getUserPartitionIds()
    }
}
