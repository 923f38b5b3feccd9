/*
 * Fetches a paged, optionally filtered device-warning list into separate LiveData for refresh and
 * load-more, so a screen can replace or append. Each response's page info updates curPage and
 * hasMoreData before the list is emitted, and load-more builds on the page number the server last
 * reported.
 */
package com.braberel.manager.ui.devicewarning.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult

import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningItem
import com.braberel.manager.ui.devicewarning.usecase.GetDeviceWarningList

import javax.inject.Inject

class DeviceWarningListViewModel @Inject constructor(private val getDeviceWarningList: GetDeviceWarningList) : BaseViewModel() {

    private var curPage = 1

    val refreshData = MutableLiveData<List<DeviceWarningItem>>()
    val moreData = MutableLiveData<List<DeviceWarningItem>>()
    val refreshError = MutableLiveData<BaseResp>()
    val loadMoreError = MutableLiveData<BaseResp>()
    val hasMoreData = MutableLiveData<Boolean>()

    fun getRefreshData(deviceCategory: String? = null, warningLevel: String? = null) {
        getDeviceWarningList.run(buildParams(1, deviceCategory, warningLevel))
                .map {
                    dealPageInfo(it.pageResult)
                    it.resultList
                }
                .subscribe({
                    refreshData.value = it
                }, handleError(refreshError))
    }

    /**
     * Asks for curPage + 1: after a refresh where the server reports page 1 this requests page 2,
     * and if it then reports 2 the next call requests 3.
     */
    fun getMoreData(deviceCategory: String? = null, warningLevel: String? = null) {
        getDeviceWarningList.run(buildParams(curPage + 1, deviceCategory, warningLevel))
                .map {
                    dealPageInfo(it.pageResult)
                    it.resultList
                }
                .subscribe({
                    moreData.value = it
                }, handleError(loadMoreError))
    }

    private fun dealPageInfo(pageResult: PageResult?) {
        // With no page info, curPage and hasMoreData stay as they were, so the next load-more
        // repeats the same page number.
        if (pageResult != null) {
            curPage = pageResult.curPage
            hasMoreData.value = pageResult.isHasMore
        }
    }

    private fun buildParams(curPage: Int, deviceCategory: String? = null, warningLevel: String? = null): GetDeviceWarningList.Params {
        val map = linkedMapOf<String, String>()
        map["curPage"] = curPage.toString()
        map["pageSize"] = 20.toString()
        // Null or empty filters are left out of the map rather than sent empty.
        if (!deviceCategory.isNullOrEmpty()) map["deviceCategory"] = deviceCategory!!
        if (!warningLevel.isNullOrEmpty()) map["warningLevel"] = warningLevel!!
        return GetDeviceWarningList.Params(map)
    }


}
