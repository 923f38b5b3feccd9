/*
 * Fetches the remarks for one result id and publishes them through mRemarkList. On failure it
 * shows a toast: the server's message for an API error, otherwise the generic network string, and
 * the list keeps its previous value.
 */
package com.braberel.manager.ui.check.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.RemarkBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

/**
 * 备注列表弹窗 ViewModel
 */
class RemarkListViewModel : BaseViewModel() {

    val mRemarkList = MutableLiveData<List<RemarkBean>>()

    /**
     * 获取备注列表
     */
    fun getRemarkList(context: Context, resultId: String) {
        // The response's data list is published as is, with no filtering or marking.
        val subscribe = CheckApi.getApi().getRemarkList(resultId)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ resp ->
                mRemarkList.value = resp.data
            }, { throwable ->
                if (throwable is ApiException) {
                    CustomToast.makeToast(context, throwable.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            })
        // The subscription is added to the ViewModel's compositeDisposable.
        subscribe.addTo(compositeDisposable)
    }
}
