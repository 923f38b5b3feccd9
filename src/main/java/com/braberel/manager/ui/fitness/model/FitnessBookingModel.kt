/*
 * Drives a fitness booking screen's network work: it loads one booking's detail into the
 * bookingDetail LiveData and posts verify or cancel requests for a booking id. Each call
 * subscribes to an Observable passed through trans(), reports success or failure to an optional
 * Boolean callback, and adds its subscription to the inherited compositeDisposable.
 */
package com.braberel.manager.ui.fitness.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper.createBody
import com.braberel.manager.ui.fitness.api.FitnessApi
import com.braberel.manager.ui.fitness.bean.FitnessBookingDetailBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import org.json.JSONObject

class FitnessBookingModel : BaseViewModel() {
    val bookingDetail = MutableLiveData<FitnessBookingDetailBean>()

    /**
     * Only the detail load shows a toast on failure: the server message for an ApiException,
     * otherwise a generic network error string; the listener then gets false.
     */
    fun getSiteDetailData(context: Context, id: String, listener: ((Boolean) -> Unit)?) {
        FitnessApi.getApi().trainerBookingDetail(id).trans()
            .subscribe({
                // Setting value rather than posting it requires this handler to run on the main
                // thread.
                bookingDetail.value = it
                listener?.invoke(true)
            }, {
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
                listener?.invoke(false)
            }).addTo(compositeDisposable)
    }

    fun trainerBookingVerify(id: String, userToken: String?, listener: ((Boolean) -> Unit)?) {
        val params = JSONObject()
        params.put("id", id)
        // Null and empty tokens both leave the key out, so the body then carries only the id.
        if (!userToken.isNullOrEmpty()) {
            params.put("userToken", userToken)
        }
        FitnessApi.getApi().trainerBookingVerify(
            createBody(
                params.toString()
            )
        ).trans().subscribe({
            listener?.invoke(true)
        }, {
            listener?.invoke(false)
        }).addTo(compositeDisposable)
    }

    fun trainerBookingCancel(id: String, listener: ((Boolean) -> Unit)?) {
        val params = JSONObject()
        params.put("id", id)
        FitnessApi.getApi().trainerBookingCancel(
            createBody(
                params.toString()
            )
        ).trans().subscribe({
            listener?.invoke(true)
        }, {
            listener?.invoke(false)
        }).addTo(compositeDisposable)
    }
}
