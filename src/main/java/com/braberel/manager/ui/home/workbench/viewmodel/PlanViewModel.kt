/*
 * Fetches plan tasks for a date range type from a WorkbenchApi service that NewRetrofitManager
 * builds lazily. The tasks are exposed in planTaskList, and status records whether loading
 * succeeded.
 */
package com.braberel.manager.ui.home.workbench.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.NewRetrofitManager
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.ui.home.workbench.repository.WorkbenchApi
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo

class PlanViewModel : BaseViewModel() {

    private val apiForIot by lazy { NewRetrofitManager.createService(WorkbenchApi::class.java) }

    val planTaskList = MutableLiveData<List<WorkbenchTask>>()
    val status = MutableLiveData<Boolean>()

    fun getPlanList(context: Context, dateType: Int) {
        // onErrorReturn turns an upstream error into an empty list, so a failed fetch reaches the
        // success branch and ends with an empty planTaskList and status true.
        apiForIot.getTasks("2", dateType).listTrans()
            .onErrorReturn { listOf() }
            .subscribe({ data ->
                planTaskList.value = data
                status.value = true
            }, object : ErrorConsumer() {
                override fun onError(resp: BaseResp?) {
                    // resp may be null, so the toast receives a null message in that case.
                    CustomToast.makeNetErrorToast(context, resp?.msg)
                    status.value = false
                }
            }).addTo(compositeDisposable)
    }
}
