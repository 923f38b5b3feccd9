/*
 * Fetches one verified owner record by its pk and publishes it through mLocalBean. The caller
 * learns the outcome through the optional listener, which gets true on success and false on any
 * error. Errors also raise a toast: the server message for an ApiException, or a generic
 * network-error string for anything else.
 */
package com.braberel.manager.ui.visitowner.model

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.visitowner.api.VerifyOwnerInfoApi
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerInfoBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class VerifyOwnerInfoDetailModel : BaseViewModel() {
    val mLocalBean = MutableLiveData<VerifyOwnerInfoBean>()

    @SuppressLint("CheckResult")
    fun getVerifyOwnerInfo(context: Context, pk: String, listener: ((Boolean) -> Unit)?) {
        VerifyOwnerInfoApi.api.getVerifyOwnerInfo(pk)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // The listener fires before mLocalBean is set. A listener that reads
                    // mLocalBean.value on success therefore still sees the previous record, or
                    // null on the first load.
                    listener?.invoke(true)
                    mLocalBean.value = it.data
                }, {
                    listener?.invoke(false)
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }
}
