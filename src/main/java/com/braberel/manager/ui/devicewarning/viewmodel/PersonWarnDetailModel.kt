/*
 * Fetches one person warning's detail by id, publishes it through detailData and sets status to
 * true. On failure it sets status to false and toasts either the server message or a generic
 * network error. The request is tied to this view model through the retrofit transformer and
 * compositeDisposable.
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

class PersonWarnDetailModel : BaseViewModel() {

    val detailData = MutableLiveData<PersonWarningDetailBean>()
    val status = MutableLiveData<Boolean>()

    fun getWarningDetail(context: Context, id: String) {
        WarningApi.personApi
            .getPersonWarningDetail(id)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ response ->
                detailData.value = response.data
                // status is set after detailData, so an observer reacting to true can already read
                // the new detail.
                status.value = true
            }, {
                status.value = false
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }
}
