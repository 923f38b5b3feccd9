/*
 * Fetches one page of payment call nodes from LivingPaymentService and publishes the result
 * through three LiveData fields. A call to getPaymentCallNodeList sets nodeList and pageResult
 * from the response and then sets status to true. On failure only status changes, to false, and a
 * toast is shown, so the earlier list stays in place.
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
import com.braberel.manager.ui.livingpayment.bean.PaymentCallNodeBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class PaymentCallNodeModel : BaseViewModel() {
    private val apiService: LivingPaymentService by lazy {
        RetrofitManager.createService(LivingPaymentService::class.java)
    }

    val nodeList = MutableLiveData<List<PaymentCallNodeBean>>()
    val pageResult = MutableLiveData<PageResult>()
    val status = MutableLiveData<Boolean>()
    fun getPaymentCallNodeList(context: Context, params: Map<String, String>) {
        apiService.getPaymentCallNodeList(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this@PaymentCallNodeModel))
                .subscribe({
                    nodeList.value = it.data.resultList
                    pageResult.value = it.data.pageResult
                    // status is set last, so an observer of it can read nodeList and pageResult
                    // already updated.
                    status.value = true
                }, {
                    status.value = false
                    // An ApiException carries a server response whose message is shown; any other
                    // error falls back to the no_net_or_net_error string resource.
                    when (it) {
                        is ApiException -> CustomToast.makeToast(context, it?.getResp()?.getMsg()?.safe())
                        else -> CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                }).addTo(compositeDisposable)


    }
}
