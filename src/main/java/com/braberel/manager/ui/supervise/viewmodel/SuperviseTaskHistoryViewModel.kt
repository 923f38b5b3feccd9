/*
 * Fetches pages of historical supervise tasks by type and posts them to LiveData for the UI. The
 * request goes through AdvancedRetrofitHelper's transformer, bound to this view model. Its
 * subscription goes into compositeDisposable. Results set mHistoryList and mResultStatus, and
 * errors show a toast. The optional listener runs once on either path.
 */
package com.braberel.manager.ui.supervise.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.supervise.api.SuperviseApi
import com.braberel.manager.ui.supervise.bean.SuperviseTaskBean
import com.braberel.manager.ui.supervise.bean.SuperviseTaskHistoryBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class SuperviseTaskHistoryViewModel : BaseViewModel() {

    val mHistoryList: MutableLiveData<List<SuperviseTaskBean>> = MutableLiveData()
    val mResultStatus: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Unlike the report list, the caller chooses the page size here.
     */
    fun getHistoryTaskList(context: Context, type: Int, page: Int, pageSize: Int,
                           listener: (() -> Unit)? = null) {
        SuperviseApi.getApi()
                .getHistoryTaskList(type, page, pageSize)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer<SimpleResp<SuperviseTaskHistoryBean>>(this))
                .subscribe({
                    val result = it.data
                    // Either a null response body or a missing pageResult posts false, which stops
                    // further paging.
                    mResultStatus.postValue((result?.pageResult?.isHasMore).safe(false))
                    mHistoryList.postValue(result?.resultList)
                    listener?.invoke()
                }, {
                    when (it) {
                        is ApiException -> CustomToast.makeToast(context, it.resp?.msg?.safe())
                        else -> CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    // After a failure mHistoryList keeps its previous value; only the status
                    // changes.
                    mResultStatus.postValue(false)
                    listener?.invoke()
                }).addTo(compositeDisposable)
    }

}
