/*
 * Loads a site order's detail and verifies the order, reporting results through LiveData or a
 * callback. Each subscription is added to the base class's compositeDisposable.
 */
package com.braberel.manager.ui.site.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.site.api.SiteApi
import com.braberel.manager.ui.site.bean.SiteOrderDetailBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class SiteReserveDetailModel : BaseViewModel() {

    val status = MutableLiveData<Boolean>()
    val siteDetail = MutableLiveData<SiteOrderDetailBean>()

    fun getSiteDetailData(context: Context, id: String) {
        // Shows the server's message for an ApiException and a generic network error string
        // otherwise, then reports failure through status.
        fun onError(it: Throwable) {
            if (it is ApiException) {
                CustomToast.makeToast(context, it.resp?.msg?.safe())
            } else {
                CustomToast.makeToast(context, R.string.no_net_or_net_error)
            }
            status.value = false
        }

        SiteApi.newApi.getSiteDetail(id)
            .trans().subscribe({
                // siteDetail is set before status, so an observer that reacts to true can already
                // read the detail.
                siteDetail.value = it
                status.value = true
            }, ::onError).addTo(compositeDisposable)
    }

    /**
     * Only success or failure reaches the listener. The error itself is dropped, so any message to
     * the user is left to the caller.
     */
    fun verificationSite(id: String, userToken: String, listener: (Boolean) -> Unit) {
        SiteApi.api.verificationSite(id, userToken).trans()
            .subscribe({
                listener(true)
            }, {
                listener(false)
            }).addTo(compositeDisposable)
    }
}
