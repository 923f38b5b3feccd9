/*
 * Loads three things needed before a visit record can be added for a house: the elder count, the
 * elder label list and the visit config. Each result is published into its own LiveData.
 * getFamilyInfo runs the three requests together and calls the listener once all of them have
 * emitted. Each request replaces a failure with a default value, so one failing call does not stop
 * the others or the callback.
 */
package com.braberel.manager.ui.visitowner.model

import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.RetrofitManager
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.visitowner.bean.VisitConfigBean
import com.braberel.manager.ui.visitowner.bean.VisitLabelBean
import com.braberel.manager.ui.visitowner.service.VisitOwnerService
import com.belvabex.common.utils.addTo
import io.reactivex.Observable

class AddVisitOwnerRecordModel : BaseViewModel() {
    private val apiService: VisitOwnerService by lazy {
        RetrofitManager.createService(VisitOwnerService::class.java)
    }
    val elderCount = MutableLiveData<Int>()
    val labelList = MutableLiveData<ArrayList<VisitLabelBean>>()
    val selectLabelList = MutableLiveData<List<VisitLabelBean>>()
    val visitConfigBean = MutableLiveData<VisitConfigBean>()

    /**
     * The listener only ever receives true; a failed request shows up as its LiveData left unset,
     * because the default from onErrorReturn comes after doOnNext and is never published.
     */
    fun getFamilyInfo(houseId: String, listener: (isSuccess: Boolean) -> Unit) {
        Observable.zip(
                getElderCount(houseId),
                getElderLabelList(),
                getVisitConfig(houseId),
                { _, _, _ -> })
                .subscribe {
                    listener.invoke(true)
                }.addTo(compositeDisposable)
    }

    private fun getElderCount(houseId: String): Observable<Int> {
        return apiService.getElderCount(houseId).trans().doOnNext {
            elderCount.value = it
        }.onErrorReturn { 0 }
    }

    private fun getElderLabelList(): Observable<List<VisitLabelBean>> {
        return apiService.visitLabelList.listTrans().doOnNext {
            labelList.value = it as ArrayList
        }.onErrorReturn { arrayListOf() }
    }

    private fun getVisitConfig(houseId: String): Observable<VisitConfigBean> {
        return apiService.getVisitConfig(houseId).trans().doOnNext {
            visitConfigBean.value = it
        }.onErrorReturn { VisitConfigBean() }
    }
}
