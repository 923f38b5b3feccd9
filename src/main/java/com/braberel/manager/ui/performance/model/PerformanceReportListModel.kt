/*
 * Loads one page of performance reports, twenty per page, and publishes the page's items and
 * whether more pages follow as observable state.
 */
package com.braberel.manager.ui.performance.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.performance.api.PerformanceApi
import com.braberel.manager.ui.performance.bean.PerformanceReportBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class PerformanceReportListModel : BaseViewModel() {

    val mTaskList = MutableLiveData<List<PerformanceReportBean>>()

    val mResultStatus = MutableLiveData<Boolean>()

    /**
     * An empty status or communityId is sent as null rather than an empty string; type is passed
     * as given.
     */
    fun getPerformanceList(context: Context, page: Int, status: String, type: String, communityId: String) {
        PerformanceApi.getApi().getPerformanceReportList(
            page, 20,
            if (status.isEmpty()) null else status,
            type, if (communityId.isNotEmpty()) communityId else null
        ).compose(AdvancedRetrofitHelper.rxObservableTransformer(this)).subscribe({
            // Each call replaces the list with only the requested page's items, not an accumulated
            // list.
            mTaskList.value = it.data.resultList
            mResultStatus.value = it.data.pageResult.isHasMore
        }, {
            // On failure only the more-pages flag is set to false; the list keeps its previous
            // value.
            mResultStatus.value = false
            if (it is ApiException) {
                CustomToast.makeToast(context, it.resp?.msg?.safe())
            } else {
                CustomToast.makeToast(context, R.string.no_net_or_net_error)
            }
        }).addTo(compositeDisposable = compositeDisposable)
    }
}
