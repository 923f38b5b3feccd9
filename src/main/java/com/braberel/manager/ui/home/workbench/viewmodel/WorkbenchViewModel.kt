/*
 * Loads the workbench home screen's data through injected use cases, publishes each result into
 * LiveData for the view, and keeps some of it in shared preferences and singleton managers. Most
 * streams log errors with handleError() and then replace them with the last published value or an
 * empty default, so a failed request still emits. That fallback lets loadRefreshData zip tasks,
 * user info and common auth into one WorkbenchRefreshData. Notice count, applications,
 * finished-task count, upload count and partition ids are each loaded by their own public call,
 * which the caller triggers.
 */
package com.braberel.manager.ui.home.workbench.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.ToUploadManager
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchCommonAuth
import com.braberel.manager.ui.home.workbench.bean.WorkbenchRefreshData
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.braberel.manager.ui.home.workbench.usecase.GetApplications
import com.braberel.manager.ui.home.workbench.usecase.GetCommonAuth
import com.braberel.manager.ui.home.workbench.usecase.GetFinishedTaskCount
import com.braberel.manager.ui.home.workbench.usecase.GetNoticeCount
import com.braberel.manager.ui.home.workbench.usecase.GetTasks
import com.braberel.manager.ui.home.workbench.usecase.GetUserInfo
import com.braberel.manager.ui.home.workbench.usecase.GetUserPartitionIds
import com.braberel.manager.ui.home.workbench.util.CommonAuthManager
import com.braberel.manager.uitls.ModelPermissionUtils

import io.reactivex.Observable

import javax.inject.Inject

import com.alibaba.fastjson.JSON

class WorkbenchViewModel @Inject constructor(private val getUserInfo: GetUserInfo,
                                             private val getNoticeCount: GetNoticeCount,
                                             private val getApplications: GetApplications,
                                             private val getCommonAuth: GetCommonAuth,
                                             private val getTasks: GetTasks,
                                             private val getFinishedTaskCount: GetFinishedTaskCount,//获取当前登录用户的已完工出工单数
                                             private val getUserPartitionIds:GetUserPartitionIds
) : BaseViewModel() {

    /**
     * Kept private; its current value is the fallback getUserInfo() emits when the request fails.
     */
    private val userInfo: MutableLiveData<WorkbenchUserInfo> = MutableLiveData()

    val noticeCount: MutableLiveData<Int> = MutableLiveData()

    val applications: MutableLiveData<AllAppsBean> = MutableLiveData()

    private val commonAuth: MutableLiveData<WorkbenchCommonAuth> = MutableLiveData()

    private val todoTasks: MutableLiveData<List<WorkbenchTask>> = MutableLiveData()

    private val planTasks: MutableLiveData<List<WorkbenchTask>> = MutableLiveData()

    val refreshData: MutableLiveData<WorkbenchRefreshData> = MutableLiveData()

    val finishedTaskCount = MutableLiveData<Int>()

    val toUploadCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * Each emitted user is stored in UserInfoManager and in userInfo. On error it emits the
     * previous user, or WorkbenchUserInfo.NOTHING on a first failure, so the zip in
     * loadRefreshData still completes.
     */
    private fun getUserInfo(): Observable<WorkbenchUserInfo> =
            getUserInfo.execute(UseCase.None())
                    .doOnNext { u ->
                        UserInfoManager.saveUserInfo(u)
                        this.userInfo.value = u
                    }
                    .doOnError(handleError())
                    .onErrorReturn { this.userInfo.value ?: WorkbenchUserInfo.NOTHING }

    /**
     * The error is not passed to handleError(). A failure silently republishes the current count,
     * or 0 if none was loaded yet.
     */
    fun loadNoticeCount() =
            getNoticeCount.execute(UseCase.None())
                    .map { it.total }
                    .onErrorReturn { this.noticeCount.value ?: 0 }
                    .subscribe(this.noticeCount::setValue)

    /**
     * On failure it falls back to the current value, or else to the apps stored in preferences.
     * Either way the subscriber runs, so module codes and preferences are refreshed from whichever
     * bean was used.
     */
    fun loadApplications() =
            getApplications.execute(UseCase.None())
                    .doOnError(handleError())
                    .onErrorReturn { this.applications.value ?: LMManagerSharePref.getUserApps() }
                    .subscribe { beans ->
                        updateModelCodes(beans.allApplication)
                        this.applications.value = beans

                        // Stores the whole bean as JSON, which is what the fallback above reads
                        // back on a later failure.
                        val userAppsJson = Gson().toJson(beans)
                        LMManagerSharePref.putUserApps(userAppsJson)
                        //服务出工单权限
                        beans.allApplication.getOrNull(0)?.moduleList.orEmpty().filter {
                            it.code == "3701004"
                        }.apply {
                            if (this.isNotEmpty()) {
                                val servicePermissionJson = Gson().toJson(this[0].items)
                                LMManagerSharePref.putServiceOrderPermission(servicePermissionJson)
                            }
                        }
                    }

    /**
     * Flattens the module lists of every application into one list before passing it to
     * ModelPermissionUtils.
     */
    private fun updateModelCodes(allApps: List<AllAppsBean.AllApplicationBean>) {
        // Update ModelCodes
        ModelPermissionUtils.updateModels(allApps.map { it.moduleList }.flatten())
    }

    /**
     * Mirrors getUserInfo(): each result goes to CommonAuthManager and commonAuth. A failure emits
     * the previous value or WorkbenchCommonAuth.NOTHING.
     */
    private fun getCommonAuth(): Observable<WorkbenchCommonAuth> =
            getCommonAuth.execute(UseCase.None())
                    .doOnNext { ca ->
                        CommonAuthManager.update(ca)
                        this.commonAuth.value = ca
                    }
                    .doOnError(handleError())
                    .onErrorReturn { this.commonAuth.value ?: WorkbenchCommonAuth.NOTHING }

    // 待办任务
    private fun getTodoTasks(): Observable<List<WorkbenchTask>> =
            getTasks.execute(GetTasks.Params(TASK_TYPE_TODO))
                    .doOnNext { this.todoTasks.value = it }
                    .doOnError(handleError())
                    .onErrorReturn { this.todoTasks.value ?: listOf() }

    // 计划任务
    private fun getPlanTasks(): Observable<List<WorkbenchTask>> =
            getTasks.execute(GetTasks.Params(TASK_TYPE_PLAN))
                    .doOnNext { this.planTasks.value = it }
                    .doOnError(handleError())
                    .onErrorReturn { this.planTasks.value ?: listOf() }

    /**
     *获取当前登录用户的已完工出工单数
     */
    fun loadFinishedTaskCount() {
        // Unlike the other loaders there is no onErrorReturn. An error reaches only handleError(),
        // and finishedTaskCount keeps its old value.
        getFinishedTaskCount.execute(UseCase.None())
                .map { it.totalElements }
                .subscribe(this.finishedTaskCount::setValue, handleError())
    }

    fun loadRefreshData() {
        // zip pairs emissions by position, so refreshData is set only after all four sources have
        // emitted. Because each private source swaps errors for a fallback, a failed plan-task
        // request still yields data: for example, its previous list, or an empty list on a first
        // failure.
        Observable.zip(
                getTodoTasks()
                        .zipWith(getPlanTasks()) { todoTasks, planTasks ->
                            todoTasks to planTasks
                        }
                        .zipWith(getUserInfo()) { (todoTasks, planTasks), userInfo ->
                            Triple(todoTasks, planTasks, userInfo)
                        },
                getCommonAuth(),
                { (todoTasks, planTasks, userInfo), commonAuth ->
                    WorkbenchRefreshData(
                            todoTasks = todoTasks,
                            planTasks = planTasks,
                            userInfo = userInfo,
                            commonAuth = commonAuth
                    )
                }).subscribe(refreshData::setValue)
    }


    /**
     * Reads the count synchronously from ToUploadManager on the calling thread.
     */
    fun loadToUploadCount() {
        this.toUploadCount.value = ToUploadManager.count()
    }


    fun getUserPartitionIds() {

        getUserPartitionIds.execute(UseCase.None()).map {
            it.partitionIds
        }.subscribe({
            // A null id list is stored as null rather than as a JSON string. Otherwise the list is
            // serialised to a JSON array with fastjson.
            var ids: String? = if (it != null) JSON.toJSONString(it) else null
            LMManagerSharePref.putUserPartitionIds(ids)
        }, handleError())
    }


    companion object {
        private const val TASK_TYPE_TODO = "1"
        private const val TASK_TYPE_PLAN = "2"
    }
}
