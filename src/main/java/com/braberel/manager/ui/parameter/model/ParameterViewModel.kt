/*
 * Loads a device's records from ParameterService and reports the result through two LiveData
 * values. On success mRecordBean gets the response data and mStatus becomes true. On failure a
 * toast is shown and mStatus becomes false. The request goes through AdvancedRetrofitHelper's
 * transformer bound to this view model, and its subscription is added to compositeDisposable.
 */
package com.braberel.manager.ui.parameter.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.parameter.api.ParameterService
import com.braberel.manager.ui.parameter.bean.ParameterRecordBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class ParameterViewModel : BaseViewModel() {

    /**
     * Built on first use, when the first request is made.
     */
    private val api: ParameterService by lazy {
        RetrofitManager.createService(ParameterService::class.java)
    }

    val mRecordBean: MutableLiveData<ParameterRecordBean> = MutableLiveData()
    val mStatus: MutableLiveData<Boolean> = MutableLiveData()

    fun getParameterRecordData(context: Context, deviceId: String) {
        api.getDeviceRecords(deviceId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // The bean is set before mStatus, so an observer reacting to the status can
                    // already read the new data.
                    mRecordBean.value = it.data
                    mStatus.value = true
                }, {
                    // An ApiException shows the server's message; any other error shows the
                    // generic network message.
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    // On failure mRecordBean is left unchanged, so observers keep the previous
                    // data.
                    mStatus.value = false
                }).addTo(compositeDisposable)
    }
}
