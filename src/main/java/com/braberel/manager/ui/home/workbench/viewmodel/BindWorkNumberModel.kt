/*
 * Looks up the badge name for a work number and binds a work number through WorkNumberApi. Each
 * call reports its outcome to an optional callback and shows a toast when it fails. Both
 * subscriptions are added to compositeDisposable from BaseViewModel.
 */
package com.braberel.manager.ui.home.workbench.viewmodel

import android.content.Context
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.home.workbench.repository.WorkNumberApi
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import io.reactivex.functions.Consumer

class BindWorkNumberModel : BaseViewModel() {

    fun getBadgeName(context: Context, workNumber: String, listener: ((Boolean, String) -> Unit)?) {
        WorkNumberApi.api.getBadgeName(workNumber)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe(Consumer {
                // On success the listener gets true and the name returned in the response's data.
                listener?.invoke(true, it.data.safe())
            }, Consumer {
                // On failure the listener first gets false and an empty name. The toast then shows
                // the server's message for an ApiException, or a generic network message for any
                // other error.
                listener?.invoke(false, "")
                if (it is ApiException) CustomToast.makeToast(context, it.resp?.msg?.safe())
                else CustomToast.makeToast(context, R.string.no_net_or_net_error)
            }).addTo(compositeDisposable)
    }

    fun bindWorkNumber(context: Context, workNumber: String, listener: ((Boolean) -> Unit)?) {
        WorkNumberApi.api.bindWorkNumber(workNumber)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe(Consumer {
                listener?.invoke(true)
            }, Consumer {
                // Follows the same failure order as getBadgeName: the listener hears false first,
                // then the toast text depends on the error type.
                listener?.invoke(false)
                if (it is ApiException) CustomToast.makeToast(context, it.resp?.msg?.safe())
                else CustomToast.makeToast(context, R.string.no_net_or_net_error)
            }).addTo(compositeDisposable)
    }
}
