/*
 * Holds the state behind a borrowing-order detail screen. getDetail fetches one order and
 * publishes it, remarks derives that order's return records, and returnObjects posts a return
 * request and reports the outcome. Every request is added to one CompositeDisposable that
 * onCleared clears, so no callback writes to this model after it is discarded.
 */
package com.braberel.manager.ui.itemborrowing.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.braberel.manager.core.extension.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.ui.itemborrowing.api.ItemBorrowingService
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingReturnRecordBean

import io.reactivex.disposables.CompositeDisposable

class ItemBorrowingDetailViewModel : ViewModel() {
    /**
     * Created on first use, so a model that never sends a request never looks up the service.
     */
    private val apiService: ItemBorrowingService by lazy { RetrofitManager.getService(ItemBorrowingService::class.java) }

    private val detailData: MutableLiveData<ItemBorrowingItemBean> by lazy { MutableLiveData<ItemBorrowingItemBean>() }
    val _detailData: LiveData<ItemBorrowingItemBean>
        get() = detailData

    /**
     * Recomputed for each new detail value while observed; a null returnRecords becomes an empty
     * list, so observers never receive null here.
     */
    val remarks: LiveData<List<ItemBorrowingReturnRecordBean>> by lazy {
        Transformations.map(detailData) {
            it.returnRecords ?: listOf()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending request so their callbacks no longer write to this model's
        // LiveData.
        compositeDisposable.clear()
    }

    /* Result! */
    val loadingError: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val showProgress: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val errorMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val returnSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    private val compositeDisposable = CompositeDisposable()

    fun getDetail(orderId: String) {
        loading.value = true
        compositeDisposable.add(
            apiService.getItemBorrowingDetail(orderId).trans()
                .subscribe({
                    loading.value = false
                    detailData.value = it
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        // resp may be null, in which case loadingError receives null.
                        loadingError.value = resp?.msg
                    }
                })
        )
    }

    fun returnObjects(params: Map<String, String>) {
        // doOnTerminate clears this on success or failure, so the caller only needs to watch
        // showProgress for the spinner.
        showProgress.value = true
        compositeDisposable.add(
            apiService.returnObjects(params).baseTrans()
                .doOnTerminate { showProgress.value = false } //Cancel loading.
                .subscribe({
                    // Only true is ever posted; a second successful return posts true again, and
                    // observers receive it as a new value.
                    returnSuccess.value = true
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        errorMessage.value = resp?.msg
                    }
                })
        )
    }
}
