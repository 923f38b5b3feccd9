/*
 * Loads the paged list of entry and exit registration records and submits a record's temperature,
 * reporting every outcome through LiveData fields that a screen observes. refresh and loadMore
 * share getListRequestObservable, which builds the request parameters from curPage, calls
 * EpidemicPreventionApi and, while mapping each response, updates curPage and noMore before
 * passing on the records. Because curPage is only changed by responses, loadMore always asks for
 * the page after the last one received. Each subscription is added to the base class's
 * compositeDisposable.
 */
package com.braberel.manager.ui.epidemic.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.epidemic.api.EpidemicPreventionApi
import com.braberel.manager.ui.epidemic.bean.EpidemicPreventionRecord

import io.reactivex.Observable

class EpidemicPreventionRecordViewModel : BaseViewModel() {

    /**
     * Last page number reported by the server; starts at 0, so a loadMore before any response asks
     * for page 1.
     */
    private var curPage: Int = 0

    val refreshData = MutableLiveData<List<EpidemicPreventionRecord>>()
    val refreshing = MutableLiveData<Boolean>()

    val moreData = MutableLiveData<List<EpidemicPreventionRecord>>()
    val noMore = MutableLiveData<Boolean>()
    val moreFailure = MutableLiveData<String>()

    val enterTemperatureSuccess = MutableLiveData<Boolean>()

    val showProgressDialog = MutableLiveData<Boolean>()

    fun refresh(registerType: String, phoneNumber: String) {
        refreshing.value = true

        // Always asks for page 1; the new list goes to refreshData instead of being appended.
        val requestDisposable = getListRequestObservable(true, registerType, phoneNumber)
            .subscribe({ resultList ->
                refreshing.value = false
                refreshData.value = resultList
            }, object : ErrorConsumer() {
                override fun onError(resp: BaseResp?) {
                    refreshing.value = false
                    // The failure goes to the shared defaultError field rather than to a
                    // refresh-specific one.
                    defaultError.value = resp
                }
            })

        compositeDisposable.add(requestDisposable)
    }

    private fun getListRequestObservable(
        isRefresh: Boolean,
        registerType: String,
        phoneNumber: String
    ): Observable<List<EpidemicPreventionRecord>> {
        val requestParams = buildListParams(isRefresh, registerType, phoneNumber)
        return EpidemicPreventionApi.getRecordList(requestParams)
            .pagedListTrans()
            .map { pagedBean: PagedBean<EpidemicPreventionRecord> ->
                dealPageResult(pagedBean.pageResult)
                // A null list becomes empty, so observers never receive null.
                pagedBean.resultList ?: emptyList()
            }

    }

    private fun dealPageResult(pageResult: PageResult?) {
        // A null pageResult leaves curPage and noMore unchanged.
        pageResult?.let {
            curPage = it.curPage
            noMore.value = !it.isHasMore
        }
    }

    private fun buildListParams(
        isRefresh: Boolean,
        registerType: String,
        phoneNumber: String
    ): Map<String, String> {
        val paramsMap = mutableMapOf<String, String>()
        // After page 2 has arrived, curPage is 2 and a load-more request sends "3".
        paramsMap["curPage"] = if (isRefresh) "1" else (curPage + 1).toString()
        paramsMap["pageSize"] = "20"
        // An empty type or phone is left out of the map, so the server receives no filter for it.
        if (registerType.isNotEmpty()) {
            paramsMap["accessType"] = registerType
        }
        if (phoneNumber.isNotEmpty()) {
            paramsMap["phone"] = phoneNumber
        }
        return paramsMap
    }

    /**
     * Unlike refresh, this does not set refreshing, and its records go to moreData to be appended.
     */
    fun loadMore(registerType: String, phoneNumber: String) {

        val requestDisposable = getListRequestObservable(false, registerType, phoneNumber)
            .subscribe({ resultList ->
                moreData.value = resultList
            }, object : ErrorConsumer() {
                override fun onError(resp: BaseResp?) {
                    // Only the message is kept, which is null when resp is null.
                    moreFailure.value = resp?.msg
                }
            })

        compositeDisposable.add(requestDisposable)
    }


    fun enterTemperature(recordId: String, temperature: String) {

        // Empty input returns silently: no dialog is shown and no LiveData changes.
        if (recordId.isEmpty() || temperature.isEmpty()) {
            return
        }

        showProgressDialog.value = true
        val requestDisposable = EpidemicPreventionApi.enterTemperature(recordId, temperature)
            .baseTrans()
            .subscribe({
                // The dialog is hidden before the result is posted, on both success and failure.
                showProgressDialog.value = false

                enterTemperatureSuccess.value = true

            }, object : ErrorConsumer() {
                override fun onError(resp: BaseResp?) {
                    showProgressDialog.value = false
                    defaultError.value = resp

                }
            })
        compositeDisposable.add(requestDisposable)

    }

}
