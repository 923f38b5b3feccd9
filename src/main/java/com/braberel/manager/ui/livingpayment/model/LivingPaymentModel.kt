/*
 * Loads living-payment data through LivingPaymentService and publishes each result into LiveData
 * fields that observers read. getLivingPaymentList fills dataList, pageResult and status from one
 * paged response, and getHeadInfo fills headInfoBean. requestUsers and updatePaymentUser both
 * write selectOwnerInfoBean, so whichever succeeds last sets the selection. The Rx calls go
 * through the AdvancedRetrofitHelper transformer and are added to compositeDisposable from
 * BaseViewModel, while requestUsers enqueues a Retrofit Call through the helper instead.
 */
package com.braberel.manager.ui.livingpayment.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainHeadBean
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

import retrofit2.Call

class LivingPaymentModel : BaseViewModel() {
    /**
     * The service is created on the first request, not when the view model is constructed.
     */
    private val apiService: LivingPaymentService by lazy { RetrofitManager.createService(LivingPaymentService::class.java) }

    val dataList: MutableLiveData<List<LivingPaymentNewMainBean>> = MutableLiveData()
    var headInfoBean: MutableLiveData<LivingPaymentNewMainHeadBean> = MutableLiveData()
    val pageResult = MutableLiveData<PageResult>()
    val status = MutableLiveData<Boolean>()

    val selectOwnerInfoBean = MutableLiveData<LivingPaymentOwnerBean>()

    fun getLivingPaymentList(context: Context, params: Map<String, String>) {
        apiService.needPayRoomInfos(params)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // setValue dispatches to observers at once, so the list is already in place before
                // status changes.
                dataList.value = it.data.resultList
                pageResult.value = it.data.pageResult
                // status is set last, so status observers see dataList and pageResult already
                // holding this response's page.
                status.value = true
            }, {
                // On failure only status changes, and dataList and pageResult keep whatever the
                // previous successful call left.
                status.value = false
                if (it is ApiException) {
                    // An ApiException carries the server response, so its message is shown; any
                    // other error gets the generic network-error string.
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }

    fun getHeadInfo(context: Context) {
        apiService.getEstatesRecoveryStatistics()
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // The header has no status flag, and a failure leaves the previous headInfoBean
                // untouched.
                headInfoBean.value = it.data
            }, {
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }

    fun requestUsers(context: Context, roomId: String?) {
        val paramsMap = hashMapOf<String, Any>()
        // With a null roomId no request is sent and selectOwnerInfoBean keeps its current value.
        if (roomId != null) {
            paramsMap["roomId"] = roomId
            AdvancedRetrofitHelper.enqueue(context,
                apiService.getOwnerList(paramsMap),
                object : SimpleRetrofitCallback<SimpleListResp<LivingPaymentOwnerBean>>() {
                    override fun onSuccess(
                        call: Call<SimpleListResp<LivingPaymentOwnerBean>>,
                        resp: SimpleListResp<LivingPaymentOwnerBean>
                    ) {
                        // Only the first owner is published, and an empty or null list leaves the
                        // earlier selection in place.
                        if (resp.data.isNullOrEmpty().not()) {
                            selectOwnerInfoBean.value = resp.data.firstOrNull()
                        }
                    }

                    // Errors on this path show no toast and change no LiveData, so the caller
                    // cannot tell a failure from an empty result.
                    override fun onError(
                        call: Call<SimpleListResp<LivingPaymentOwnerBean>>?,
                        errorCode: String?,
                        message: String?
                    ) {
                    }

                    override fun onEnd(call: Call<SimpleListResp<LivingPaymentOwnerBean>>) {
                    }

                }
            )
        }
    }

    fun updatePaymentUser(
        context: Context,
        houseId: String,
        bean: LivingPaymentOwnerBean,
        listener: ((Boolean) -> Unit)?
    ) {
        val params = HashMap<String, String>()
        // The request pairs the chosen owner's id with the house, sent as userId and houseId.
        params["userId"] = bean.id
        params["houseId"] = houseId
        apiService.updatePaymentUser(params)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // On success the passed bean becomes the selection without refetching, and the
                // listener runs after the LiveData update.
                selectOwnerInfoBean.value = bean
                listener?.invoke(true)
            }, {
                // The listener hears about the failure before the toast is shown, and the
                // selection stays as it was.
                listener?.invoke(false)
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(compositeDisposable)
    }
}
