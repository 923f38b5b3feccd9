/*
 * Loads the verification guide list from the server and exposes it to observers through LiveData.
 * getVerifyGuideList is the only method. On success it publishes the list and sets status to true.
 * On failure it sets status to false and shows a toast. The subscription is added to the base view
 * model's compositeDisposable.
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
import com.braberel.manager.ui.visitowner.bean.VerifyGuideBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class VerifyGuideModel : BaseViewModel() {
    val guideList = MutableLiveData<List<VerifyGuideBean>>()
    /**
     * No method here writes guideBean, so any value it holds has to be set by the code that uses
     * this model.
     */
    val guideBean = MutableLiveData<VerifyGuideBean>()
    val status = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun getVerifyGuideList(context: Context) {
        VerifyOwnerInfoApi.api.getVerifyGuideList()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    guideList.value = it.data
                    status.value = true
                }, {
                    status.value = false
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }
}
