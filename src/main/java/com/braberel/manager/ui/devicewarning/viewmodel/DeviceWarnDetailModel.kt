/*
 * Fetches one device warning's detail by id and publishes it through detailData; a failure sets
 * status to false and shows a toast. The request runs through the retrofit transformer bound to
 * this view model and is added to compositeDisposable, so callers only observe the two LiveData
 * fields.
 */
package com.braberel.manager.ui.devicewarning.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.devicewarning.api.WarningApi
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class DeviceWarnDetailModel : BaseViewModel() {

    val detailData = MutableLiveData<DeviceWarningDetail>()
    val status = MutableLiveData<Boolean>()

    fun getWarningDetail(context: Context, id: String) {
        WarningApi.personApi
            .getDeviceWarningDetail(id)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ response ->
                detailData.value = response.data
            }, {
                status.value = false
                // Server errors show the message from the error response, which is null if resp or
                // msg is missing; any other failure, such as a dropped connection, shows a generic
                // network string.
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }

}
