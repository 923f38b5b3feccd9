/*
 * Loads the current patrol staff from WorkNumberApi and exposes the list in patrolList.
 * resultStatus marks success or failure, and an optional listener runs after either outcome. This
 * mirrors the duty-list view model except that the request takes no type.
 */
package com.braberel.manager.ui.home.workbench.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.home.workbench.bean.PatrolPeopleBean
import com.braberel.manager.ui.home.workbench.repository.WorkNumberApi
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class CurrentPatrolPeopleViewModel : BaseViewModel() {

    val patrolList = MutableLiveData<List<PatrolPeopleBean>>()
    val resultStatus = MutableLiveData<Boolean>()
    fun getPatrolPeopleList(context: Context, listener: (() -> Unit)? = null) {
        WorkNumberApi.api.getPatrolPeopleList()
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // Both values are posted rather than set, so the UI sees them later on the main
                // thread; the status is queued first.
                resultStatus.postValue(true)
                patrolList.postValue(it.data)
                listener?.invoke()
            }, {
                if (it is ApiException) CustomToast.makeToast(context, it.resp?.msg?.safe())
                else CustomToast.makeToast(context, R.string.no_net_or_net_error)
                // A failed request leaves patrolList unchanged and only flips resultStatus to
                // false after the toast.
                resultStatus.postValue(false)
                listener?.invoke()
            }).addTo(compositeDisposable)
    }
}
