/*
 * Submits a warning confirmation form to the server through one of two endpoints and reports the
 * outcome. submit posts to the device-warning confirm call and extraSubmit to the person-warning
 * one. Both write to the same status and successData fields, so an observer cannot tell which call
 * finished.
 */
package com.braberel.manager.ui.devicewarning.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.devicewarning.api.WarningApi
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class DeviceWarningConfirmViewModel : BaseViewModel() {

    val successData = MutableLiveData<BaseResp>()
    val status = MutableLiveData<Boolean>()

    fun submit(context: Context, params: Map<String, String>) {
        WarningApi.personApi
            .confirmDeviceWarning(params)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ response ->
                status.value = true
                // status is set before successData, so an observer of status runs before the
                // response is published.
                successData.value = response
            }, {
                status.value = false
                if (it is ApiException) {
                    // Same error path as extraSubmit: the server message for API errors, or a
                    // generic network string for anything else.
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }

    /**
     * Same flow as submit, but posts to confirmPersonWarning; params are passed through unchanged,
     * so the caller builds every form field.
     */
    fun extraSubmit(context: Context, params: Map<String, String>) {
        WarningApi.personApi
            .confirmPersonWarning(params)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ response ->
                status.value = true
                successData.value = response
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
