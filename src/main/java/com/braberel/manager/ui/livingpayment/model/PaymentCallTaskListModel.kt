/*
 * Loads pages of payment call tasks and sends an owner's id with a house id to updatePaymentUser.
 * Both requests go through LivingPaymentService, and their subscriptions are added to the base
 * class's compositeDisposable. The list call reports through the taskList, pageResult and status
 * LiveData. The update call instead reports to an optional callback and, only on success, stores
 * the chosen owner bean in selectOwnerInfoBean.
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
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.ui.livingpayment.bean.PaymentCallTaskDetailBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class PaymentCallTaskListModel:BaseViewModel() {
    private val apiService: LivingPaymentService by lazy {
        RetrofitManager.createService(LivingPaymentService::class.java)
    }

    val taskList = MutableLiveData<List<PaymentCallTaskDetailBean>>()
    val pageResult = MutableLiveData<PageResult>()
    val status = MutableLiveData<Boolean>()
    /**
     * Holds the last owner bean passed to a successful updatePaymentUser; the task list call never
     * sets it.
     */
    val selectOwnerInfoBean = MutableLiveData<LivingPaymentOwnerBean>()
    fun getPaymentTaskList(context: Context, params: Map<String, String>) {
        apiService.getPaymentCallTaskList(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this@PaymentCallTaskListModel))
                .subscribe({
                    taskList.value = it.data.resultList
                    pageResult.value = it.data.pageResult
                    status.value = true
                }, {
                    // On failure taskList and pageResult keep their previous values; only status
                    // flips to false.
                    status.value = false
                    when (it) {
                        is ApiException -> CustomToast.makeToast(context, it?.getResp()?.getMsg()?.safe())
                        else -> CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                }).addTo(compositeDisposable)


    }

    fun updatePaymentUser(context: Context, houseId: String, bean: LivingPaymentOwnerBean, listener: ((success: Boolean)->Unit)?){
        val map = hashMapOf<String,String>()
        map["userId"] = bean.id
        map["houseId"] = houseId
        apiService.updatePaymentUser(map)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this@PaymentCallTaskListModel))
            .subscribe({
                // The bean stored here is the caller's own object, not data from the response, so
                // it reflects what was requested.
                selectOwnerInfoBean.value = bean
                listener?.invoke(true)
            }, {
                // The callback runs before the toast; a null listener just skips it.
                listener?.invoke(false)
                when (it) {
                    is ApiException -> CustomToast.makeToast(context, it?.getResp()?.getMsg()?.safe())
                    else -> CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }
}
