/*
 * Loads the categories of objects that can be borrowed in one request and exposes the list, an
 * error message, a loading flag and an error flag as read-only LiveData backed by private mutable
 * fields. getAllSelectableObjects sets loading first, then either publishes the list or sets the
 * message and error flag, and clears loading on both paths. The request's subscription is kept in
 * a CompositeDisposable that is cleared in onCleared.
 */
package com.braberel.manager.ui.itemborrowing.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.braberel.manager.core.extension.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.ui.itemborrowing.api.ItemBorrowingService
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectCategoryBean

import io.reactivex.disposables.CompositeDisposable

class ItemBorrowingSelectObjectsViewModel : ViewModel() {

    private val apiService: ItemBorrowingService by lazy { RetrofitManager.createService(ItemBorrowingService::class.java) }
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private val _allObjects: MutableLiveData<List<ItemBorrowingObjectCategoryBean>> by lazy { MutableLiveData<List<ItemBorrowingObjectCategoryBean>>() }
    val allObjects: LiveData<List<ItemBorrowingObjectCategoryBean>
            > = _allObjects

    private val _errorMessage: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val errorMessage: LiveData<String?
            > = _errorMessage

    private val _loading: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>() }
    val loading: LiveData<Boolean?
            > = _loading

    /**
     * Only set to true in the error callback; nothing in this class sets it back.
     */
    private val _loadingError: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>() }
    val loadingError: LiveData<Boolean?
            > = _loadingError

    fun getAllSelectableObjects() {
        // Loading is reset to false in the success and error callbacks.
        _loading.value = true
        compositeDisposable.add(apiService.getObjectCategories()
                .listTrans()
                .subscribe({ list: List<ItemBorrowingObjectCategoryBean> ->
                    _loading.value = false
                    _allObjects.value = list
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        // A null response gives a null message instead of reading msg from null.
                        _errorMessage.value = if (baseResp == null) null else baseResp.msg
                        _loadingError.value = true
                        _loading.value = false
                    }
                }))
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
