/*
 * Drives the list of verified owner records for one room: loading them, deleting one, and
 * submitting the check for the whole room. getOwnerInfoList fills verifyInfoList and dialogShow
 * from one response and sets status. The delete and check calls report only through their optional
 * listener. On failure, each method shows the server message for an ApiException and a generic
 * network-error string for anything else.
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
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerInfoBean
import com.braberel.manager.ui.visitowner.bean.VerifyUserDataBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class VerifyOwnerInfoModel : BaseViewModel() {
    /**
     * ownerInfoCanEdit is not written by any method here.
     */
    val ownerInfoCanEdit = MutableLiveData<Boolean>()
    val verifyInfoList = MutableLiveData<List<VerifyOwnerInfoBean>>()
    val dialogShow = MutableLiveData<Boolean>()
    val status = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun getOwnerInfoList(context: Context, roomId: String) {
        VerifyOwnerInfoApi.api.getVerifyOwnerInfoList(roomId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // Both values come from the same response. verifyInfoList takes the record
                    // list and dialogShow takes versionUpdate, and both are set before status
                    // turns true.
                    verifyInfoList.value = (it.data as VerifyUserDataBean).userInfoAllVList
                    dialogShow.value = (it.data as VerifyUserDataBean).versionUpdate
                    status.value = true
                }, {
                    // On failure, verifyInfoList and dialogShow keep their previous values; only
                    // status changes.
                    status.value = false
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }

    @SuppressLint("CheckResult")
    fun deleteOwnerInfo(context: Context, pk: String, optType: Int, listener: ((Boolean) -> Unit)?) {
        // optType is passed through to the server unchanged and is not interpreted here.
        VerifyOwnerInfoApi.api.deleteVerifyOwnerInfo(pk, optType)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // Deleting does not refresh verifyInfoList. A caller that wants the list
                    // updated has to call getOwnerInfoList again, for example from this listener.
                    listener?.invoke(true)
                }, {
                    listener?.invoke(false)
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }

    @SuppressLint("CheckResult")
    fun checkAllOwnerInfo(context: Context, roomId: String, optType: Int, listener: ((Boolean) -> Unit)?) {
        VerifyOwnerInfoApi.api.checkAllVerifyOwnerInfo(roomId, optType)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // Unlike delete, a successful check also shows a toast, after the listener has
                    // run.
                    listener?.invoke(true)
                    CustomToast.makeToast(context, "提交成功")
                }, {
                    listener?.invoke(false)
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }
}
