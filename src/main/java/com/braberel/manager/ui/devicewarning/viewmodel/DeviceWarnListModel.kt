/*
 * Loads a paged, filterable list of device warnings, twenty per request, and exposes each page,
 * the has-more flag and a load result as LiveData. curPage is the only state kept between calls: a
 * refresh resets it to 1, a load-more advances it, the server's page number replaces it on
 * success, and a failed load-more steps it back. The caller decides whether to append or replace
 * the list, using the isRefresh value it passed.
 */
package com.braberel.manager.ui.devicewarning.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.devicewarning.api.WarningApi
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningItem
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class DeviceWarnListModel : BaseViewModel() {

    val deviceList = MutableLiveData<List<DeviceWarningItem>>()
    val loadStatus = MutableLiveData<Boolean>()
    val hasMoreData = MutableLiveData<Boolean>()

    var curPage = 1

    fun getDeviceWarnList(
        context: Context,
        isRefresh: Boolean,
        deviceCategory: String?,
        warningLevel: String?,
        warningStatus: String?
    ) {
        val map = mutableMapOf<String, String>()
        curPage = if (isRefresh) 1 else curPage + 1
        map["curPage"] = curPage.toString()
        map["pageSize"] = "20"
        // Null or empty filters are left out of the map altogether, and the three filters are sent
        // under the server keys deviceCategoryFirstId, warningRank and processStatus.
        if (!deviceCategory.isNullOrEmpty()) map["deviceCategoryFirstId"] = deviceCategory
        if (!warningLevel.isNullOrEmpty()) map["warningRank"] = warningLevel
        if (!warningStatus.isNullOrEmpty()) map["processStatus"] = warningStatus
        WarningApi.personApi.getDeviceWarningList(map)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ response ->
                val data = response.data
                curPage = data.pageResult.curPage
                deviceList.value = data.resultList
                hasMoreData.value = data.pageResult.isHasMore
                loadStatus.value = true
            }, {
                // Undoes the advance made above: page 3 becomes 4 for the request and goes back to
                // 3 if it fails, while a failed refresh leaves curPage at 1.
                if (!isRefresh) curPage -= 1
                loadStatus.value = false
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }
}
