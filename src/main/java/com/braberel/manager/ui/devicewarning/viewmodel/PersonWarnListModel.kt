/*
 * Loads a paged list of person warnings, twenty per request, optionally filtered by processing
 * status, and publishes each page, the has-more flag and a load result. curPage carries the page
 * position between calls and is replaced by the server's page number on every success.
 */
package com.braberel.manager.ui.devicewarning.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.devicewarning.api.WarningApi
import com.braberel.manager.ui.devicewarning.bean.PersonWarningDetailBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class PersonWarnListModel : BaseViewModel() {

    val deviceList = MutableLiveData<List<PersonWarningDetailBean>>()
    val loadStatus = MutableLiveData<Boolean>()
    val hasMoreData = MutableLiveData<Boolean>()

    var curPage = 1

    fun getPersonWarnList(
        context: Context,
        isRefresh: Boolean,
        processStatus: String?
    ) {
        val map = mutableMapOf<String, String>()
        // Saved so that a failed request, whether a refresh or a load-more, restores curPage
        // exactly: at page 3, a failed refresh goes back to 3, not 1.
        val prevPage = curPage
        curPage = if (isRefresh) 1 else curPage + 1
        map["curPage"] = curPage.toString()
        map["pageSize"] = "20"
        if (!processStatus.isNullOrEmpty()) map["processStatus"] = processStatus
        // eventSource is sent with a fixed value on every request, unlike the optional status
        // filter.
        map["eventSource"] = "2"
        WarningApi.personApi.getPersonWarningList(map)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ response ->
                val data = response.data
                curPage = data.pageResult.curPage
                deviceList.value = data.resultList
                hasMoreData.value = data.pageResult.isHasMore
                loadStatus.value = true
            }, {
                curPage = prevPage
                loadStatus.value = false
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }
}
