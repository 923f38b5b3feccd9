/*
 * Fetches a list of DataHelpBean through DataService and publishes it in mHelpContent for
 * observers, adding the subscription to compositeDisposable.
 */
package com.braberel.manager.ui.home.data.model

import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.RetrofitManager
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.home.data.api.DataService
import com.braberel.manager.ui.home.data.bean.DataHelpBean
import com.belvabex.common.utils.addTo

class DataViewModel: BaseViewModel() {

    private val apiService by lazy {
        RetrofitManager.createService(DataService::class.java)
    }

    val mHelpContent = MutableLiveData<List<DataHelpBean>>()

    fun getDataHelpContent() {
        apiService.getDataHelpContent()
            .listTrans()
            .onErrorReturn {
                // A failed request still publishes an empty list, so observers always get a value
                // and the subscriber never sees the error.
                emptyList()
            }
            .subscribe {
                mHelpContent.value = it
            }.addTo(compositeDisposable)
    }
}
