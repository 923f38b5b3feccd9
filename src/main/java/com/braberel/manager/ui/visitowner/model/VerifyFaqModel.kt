/*
 * Fetches the verification FAQ list and reports the outcome through two LiveData values, with a
 * toast on failure.
 */
package com.braberel.manager.ui.visitowner.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.visitowner.api.VerifyOwnerInfoApi
import com.braberel.manager.ui.visitowner.bean.VerifyFaqBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class VerifyFaqModel : BaseViewModel() {

    val faqList = MutableLiveData<List<VerifyFaqBean>>()
    val status = MutableLiveData<Boolean>()  // true 成功 false 失败

    fun getVerifyFaqList(context: Context) {
        VerifyOwnerInfoApi.api.getVerifyFaqList(1)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // faqList is set before status, so an observer reacting to status becoming true
                // already sees the new list.
                faqList.value = it.data
                status.value = true
            }, {
                status.value = false
                // An ApiException carries the server's reply, so its message is shown; any other
                // error is treated as a network failure and shown with a fixed string.
                if (it is ApiException) {
                    CustomToast.makeToast(
                        context, it.resp?.msg?.safe()
                    )
                } else {
                    CustomToast.makeToast(
                        context, R.string.no_net_or_net_error
                    )
                }
            }).addTo(compositeDisposable)

    }
}
