/*
 * Drives the lend form for item borrowing. getOwnersFor loads the people linked to a room, and
 * setSelectedOwner copies one of them into the selectedOwner fields. submitLendForm,
 * confirmOrderFromOwnerApp and sendBorrowingCode post requests and publish their results. The UI
 * picks an owner by position in ownerNamePhoneArray, which is built from the same list, so
 * positions line up. progressDialogData is set before each request and nulled when it ends, and
 * every subscription goes into one CompositeDisposable that is cleared in onCleared.
 */
package com.braberel.manager.ui.itemborrowing.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.braberel.manager.core.extension.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.model.bean.UserInfoBean
import com.braberel.manager.retrofit.service.MainService
import com.braberel.manager.ui.itemborrowing.api.ItemBorrowingService

import io.reactivex.disposables.CompositeDisposable

class ItemBorrowingLendViewModel : ViewModel() {
    /* service */
    private val mainApiService: MainService by lazy { RetrofitManager.getService(MainService::class.java) }
    private val itemBorrowingApiService: ItemBorrowingService by lazy { RetrofitManager.getService(ItemBorrowingService::class.java) }

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Written only by getOwnersFor, read by setSelectedOwner, and mapped into ownerNamePhoneArray.
     */
    private val ownerListData by lazy { MutableLiveData<List<UserInfoBean>>() }

    /* Result! */
    val progressDialogData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val errorMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val selectedOwnerName: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val selectedOwnerId: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val selectedOwnerMobile: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Gives one label per owner, in list order; for example, userName A and userPhone 123 give
     * A（123）. This is built at construction, which also creates ownerListData.
     */
    val ownerNamePhoneArray: LiveData<Array<String>> = Transformations.map(ownerListData) { listData ->
        listData.map { userInfoBean ->
            "${userInfoBean.userName}（${userInfoBean.userPhone}）"
        }.toTypedArray()
    }
    private val _submitLendFormSuccess: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val submitLendFormSuccess: LiveData<Any> get() = _submitLendFormSuccess
    /**
     * Receives the failure response, which may be null, and only from submitLendForm.
     */
    private val _submitLendFormFailure: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val submitLendFormFailure: LiveData<Any> get() = _submitLendFormFailure
    private val _sendBorrowingCodeSuccess: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val sendBorrowingCodeSuccess: LiveData<Any> get() = _sendBorrowingCodeSuccess

    /**
     * -1 means no owner matches. getOwnersFor sets it from the current selectedOwnerId, and
     * setSelectedOwner sets it from the chosen position.
     */
    var currentSelectedOwnerIndex: Int = -1

    fun getOwnersFor(roomId: String) {
        progressDialogData.value = ""
        compositeDisposable.add(
            mainApiService.getInviterListIncludeExpObservable(mapOf("roomId" to roomId)).listTrans()
                .doOnTerminate { progressDialogData.value = null }
                .subscribe({
                    // The index is set before the list is published, so observers of the new list
                    // already see the matching position. An id not in the list, or no selected id
                    // at all, yields -1.
                    currentSelectedOwnerIndex = it.indexOfFirst { userInfoBean -> userInfoBean.userId == selectedOwnerId.value }
                    ownerListData.value = it
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        errorMessage.value = resp?.msg
                    }
                })
        )
    }

    fun setSelectedOwner(position: Int) {
        // Does nothing until getOwnersFor has loaded a list; position indexes that list in the
        // same order as ownerNamePhoneArray.
        ownerListData.value?.let {
            currentSelectedOwnerIndex = position
            it[currentSelectedOwnerIndex].also { userInfo ->
                selectedOwnerName.value = userInfo.userName
                selectedOwnerId.value = userInfo.userId
                selectedOwnerMobile.value = userInfo.userPhone
            }
        }
    }

    fun submitLendForm(params: Map<String, String>) {
        progressDialogData.value = ""
        compositeDisposable.add(
            itemBorrowingApiService.submitLendForm(params).baseTrans()
                .doOnTerminate { progressDialogData.value = null }
                .subscribe({
                    _submitLendFormSuccess.value = it
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        errorMessage.value = resp?.msg
                        // On failure both fields are set: the message text and the raw response.
                        _submitLendFormFailure.value = resp
                    }
                })
        )
    }

    fun confirmOrderFromOwnerApp(orderId: String, planReturnTime: String) {
        progressDialogData.value = ""
        compositeDisposable.add(
            itemBorrowingApiService.confirmOrderFromOwnerApp(orderId, planReturnTime).baseTrans()
                .subscribe({
                    // Progress is cleared in each callback rather than by doOnTerminate. Success
                    // goes to the same event as submitLendForm, so observers cannot tell which
                    // request finished.
                    progressDialogData.value = null
                    _submitLendFormSuccess.value = it
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        progressDialogData.value = null
                        errorMessage.value = resp?.msg
                    }
                })
        )
    }

    fun sendBorrowingCode(params: Map<String, String>) {
        // Only this request shows a message in the progress dialog, loaded from resources through
        // the application context.
        progressDialogData.value =
            LMmanagerApplication.context.getString(R.string.item_borrowing_progress_message_send_sms)
        compositeDisposable.add(
            itemBorrowingApiService.sendBorrowingCode(params).baseTrans()
                .doOnTerminate { progressDialogData.value = null }
                .subscribe({
                    _sendBorrowingCodeSuccess.value = it
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        errorMessage.value = resp?.msg
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes all outstanding requests so their callbacks stop writing to this model's
        // LiveData.
        compositeDisposable.clear()
    }
}
