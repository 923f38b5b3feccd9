/*
 * Loads the list of refusal reasons for living payments and publishes it through LiveData.
 * getRefuseDataList sends the request and stores the response data in refuseList with status set
 * to true. On failure it sets status to false and shows a toast.
 */
package com.braberel.manager.ui.livingpayment.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.PaymentRefuseBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class PaymentRefuseModel : BaseViewModel() {

    /**
     * Created on the first call to getRefuseDataList and reused by later calls.
     */
    private val apiService: LivingPaymentService by lazy {
        RetrofitManager.createService(LivingPaymentService::class.java)
    }

    val refuseList = MutableLiveData<List<PaymentRefuseBean>>()
    val status = MutableLiveData<Boolean>()

    fun getRefuseDataList(context: Context) {
        apiService.refuseReasonList
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({ list ->
                    refuseList.value = list.data
                    // refuseList is set before status, so an observer of status that reads
                    // refuseList.value already finds the new list.
                    status.value = true
                }, { e ->
                    status.value = false
                    // An ApiException carries the server's reply, so its message is shown. Any
                    // other error, such as a dropped connection, gets the generic network-error
                    // string instead.
                    if (e is ApiException) {
                        CustomToast.makeToast(context, e.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }

}
