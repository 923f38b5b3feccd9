/*
 * A ViewModel that loads one page of pass-and-out records for a decoration. It publishes the page
 * through two LiveData fields: mRecordList gets the page's rows and mResultStatus gets whether
 * more pages exist. A failure sets only mResultStatus to false and leaves the last list in place.
 */
package com.braberel.manager.ui.decoration.model

import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.decoration.api.DecorationService
import com.braberel.manager.ui.decoration.bean.DecorationRecordBean
import com.belvabex.common.utils.addTo

class DecorationRecordModel : BaseViewModel() {
    /**
     * The service is created on first use, not when the ViewModel is constructed.
     */
    private val mService by lazy { RetrofitManager.createService(DecorationService::class.java) }

    val mRecordList = MutableLiveData<List<DecorationRecordBean>>()
    val mResultStatus = MutableLiveData<Boolean>()

    fun getRecordList(decorationId: String, page:Int, pageSize: Int) {
        val map = HashMap<String, String>()
        map["decorationId"] = decorationId
        // The page number is sent as given, so the caller decides where numbering starts.
        map["curPage"] = page.toString()
        map["pageSize"] = pageSize.toString()

        mService.getPassAndOutRecord(map)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // The list is posted before the status, so an observer reacting to mResultStatus
                // can rely on mRecordList already holding this page.
                mRecordList.value = it.data.resultList
                mResultStatus.value = it.data.pageResult.isHasMore
            }, {
                mResultStatus.value = false
            }).addTo(compositeDisposable)
    }
}
