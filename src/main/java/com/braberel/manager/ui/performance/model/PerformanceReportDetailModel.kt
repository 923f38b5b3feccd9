/*
 * Fetches a performance report's detail from the server and publishes it as observable state,
 * along with a hide-price flag. It also posts an edited report as a JSON body. Both requests go
 * through the retrofit helper's transformer and are added to the model's disposable container.
 * Each outcome reaches the caller through an optional success/failure callback. Failures also show
 * a toast with either the server message or a generic network error.
 */
package com.braberel.manager.ui.performance.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.performance.api.PerformanceApi
import com.braberel.manager.ui.performance.bean.PerformanceReportDetailBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.PerformanceEnum
import com.belvabex.common.utils.safe

import org.json.JSONObject

class PerformanceReportDetailModel : BaseViewModel() {

    val detailBean = MutableLiveData<PerformanceReportDetailBean>()

    //是否隐藏价格，只有保洁且tag=2才需要隐藏
    val hidePrice = MutableLiveData<Boolean>()

    fun getReportDetailData(context: Context, reportId: String, listener: ((isSuccess: Boolean) -> Unit)?) {
        PerformanceApi.getApi().getPerformanceReportDetail(reportId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    it.data.run {
                        // True only for the cleaning type with tag 2; any other type or tag gives
                        // false.
                        hidePrice.value = PerformanceEnum.CLEAN.value == type && tag == 2
                        firstCategoryList?.forEach {
                            it.categoryList?.forEach {
                                it.standardList?.forEach {
                                    // Fills photos from the comma-separated picUrls only when
                                    // photos is empty; for example "a,b" becomes [a, b].
                                    if (it.photos.isNullOrEmpty() && !it.picUrls.isNullOrEmpty()) {
                                        it.photos = java.util.ArrayList<String>(it.picUrls!!.split(","))
                                    }
                                    // Copies the server's deduction and withhold values into the
                                    // origin fields before any edit is made.
                                    it.originDeductScore = it.deductScore
                                    it.originWithhold = it.withhold
                                }
                            }
                        }
                        // Published only after every standard has been normalised, so observers
                        // never see raw photos or unset origin values.
                        detailBean.value = this
                    }
                    listener?.invoke(true)
                }, {
                    // The callback fires before the toast and receives false for both API errors
                    // and network errors.
                    listener?.invoke(false)
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                }).addTo(compositeDisposable = compositeDisposable)
    }

    fun submitWithReport(context: Context, jsonObject: JSONObject, listener: ((isSuccess: Boolean) -> Unit)?) {
        PerformanceApi.getApi().submitPerformanceReportDetail(HttpsHelper.createBody(jsonObject.toString()))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    CustomToast.makeToast(context, R.string.commit_success)
                    listener?.invoke(true)

                }, {
                    listener?.invoke(false)
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                }).addTo(compositeDisposable = compositeDisposable)
    }
}
