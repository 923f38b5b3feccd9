/*
 * Loads data for the mine screen into LiveData fields. User info and the unread notice count are
 * fetched together, while the upload and finished-task counts are refreshed by separate calls.
 * getMineData zips the two requests, so its listener fires once both have emitted. Each request
 * replaces errors with a fallback value, so the zip still completes when one of them fails.
 * Fetched user info is saved to UserInfoManager and also starts the wearable service.
 */
package com.braberel.manager.ui.home.mine.model

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.RetrofitManager

import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.ToUploadManager
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.braberel.manager.ui.home.workbench.repository.WorkbenchApi
import com.braberel.wearable.WearableServiceManager
import com.belvabex.common.utils.addTo

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class MineModel : BaseViewModel() {
    private val workbenchApi by lazy { RetrofitManager.createService(WorkbenchApi::class.java) }
    /**
     * Seeded lazily from stored user info, then overwritten whenever getUserInfo emits.
     */
    val userIdentify: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = UserInfoManager.getUserIdentify() } }
    val userIdentifyName: MutableLiveData<String> by lazy { MutableLiveData<String>().apply { value = UserInfoManager.getUserIdentifyName() } }
    val headImage = MutableLiveData<String>()
    val noticeCount = MutableLiveData<Int>()
    val toUploadCount = MutableLiveData<Int>()
    val finishedTaskCount = MutableLiveData<Int>()

    fun getMineData(listener: (() -> Unit)?) {
        // The zip function only stores the count. The user-info fields were already set in
        // doOnNext, and the subscriber just calls the listener.
        getUserInfo()
                .zipWith(getNoticeCount(), BiFunction { _: WorkbenchUserInfo, count: Int -> noticeCount.value = count }).subscribe { listener?.invoke() }
                .addTo(compositeDisposable)
    }

    /**
     * On failure this emits WorkbenchUserInfo.NOTHING, so doOnNext is skipped and no LiveData or
     * stored info changes.
     */
    private fun getUserInfo(): Observable<WorkbenchUserInfo> {
        return workbenchApi.getUserInfo()
                .trans()
                .doOnNext {
                    UserInfoManager.saveUserInfo(it)
                    headImage.value = it.headPicName
                    userIdentify.value = it.userIdentity
                    userIdentifyName.value = it.userIdentityName
                    //在请求完用户信息进行可穿戴设备初始化
                    WearableServiceManager.initService()
                }
                .onErrorReturn { WorkbenchUserInfo.NOTHING }
    }
    
    /**
     * On failure this falls back to the last known count, or 0 if there is none.
     */
    private fun getNoticeCount(): Observable<Int> {
        return workbenchApi.getNoticeCount()
                .trans()
                .map { it.unreadCount.toInt() }
                .onErrorReturn { noticeCount.value ?: 0 }
    }
    
    fun getToUploadCount() {
        // Reads the local count synchronously, with no network call.
        toUploadCount.value = ToUploadManager.count()
    }

    fun getFinishedTaskCount() {
        // Errors are swallowed, leaving finishedTaskCount at its previous value.
        workbenchApi.getFinishedTaskCount().trans()
                .map { it.totalElements }
                .subscribe({ this@MineModel.finishedTaskCount.value = it }, { })
                .addTo(compositeDisposable)
    }
}
