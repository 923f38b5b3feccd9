/*
 * Loads one page of payment-call records through getPaymentCallManagerList and publishes it into
 * paymentCallList, pageResult and status. The request goes through the AdvancedRetrofitHelper
 * transformer, and its disposable is added to BaseViewModel's compositeDisposable.
 */
package com.braberel.manager.ui.livingpayment.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.PaymentCallManagerBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class PaymentCallManagerModel : BaseViewModel() {
    private val apiService: LivingPaymentService by lazy { RetrofitManager.createService(LivingPaymentService::class.java) }

    val paymentCallList: MutableLiveData<List<PaymentCallManagerBean>> = MutableLiveData()
    val pageResult = MutableLiveData<PageResult>()
    val status = MutableLiveData<Boolean>()

    fun getPaymentCallList(context: Context, params: Map<String, String>) {
        apiService.getPaymentCallManagerList(params)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // paymentCallList and pageResult are set before status, so status observers read
                // this response's data.
                paymentCallList.value = it.data.resultList
                pageResult.value = it.data.pageResult
                status.value = true
            }, {
                // A failure flips status to false but keeps the previous list and page.
                status.value = false
                if (it is ApiException) {
                    // An ApiException shows the server message; any other error shows the generic
                    // network-error string.
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }
}
