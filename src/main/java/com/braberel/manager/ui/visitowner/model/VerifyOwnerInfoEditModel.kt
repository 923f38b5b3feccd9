/*
 * Backs the form that adds or edits a verified owner record. getVerifyOwnerInfo loads the existing
 * record into mLocalBean, getUserCarInfo fills mParkingList, and addOrUpdateVerifyOwnerInfo posts
 * the form JSON. An edit takes its pk from mLocalBean, so the load should finish before an edit is
 * submitted.
 */
package com.braberel.manager.ui.visitowner.model

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.visitowner.api.VerifyOwnerInfoApi
import com.braberel.manager.ui.visitowner.bean.ParkingAndCarInfoBean
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerInfoBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import io.reactivex.Observable
import org.json.JSONObject
import com.braberel.manager.retrofit.HttpsHelper

class VerifyOwnerInfoEditModel : BaseViewModel() {
    /**
     * mIsOwner is never written here. Unlike the other fields it is a var, so the LiveData
     * instance itself can be replaced.
     */
    var mIsOwner = MutableLiveData<Boolean>()
    val mLocalBean = MutableLiveData<VerifyOwnerInfoBean>()
    val mParkingList = MutableLiveData<List<ParkingAndCarInfoBean>>()

    @SuppressLint("CheckResult")
    fun getVerifyOwnerInfo(context: Context, pk: String, listener: ((Boolean) -> Unit)?) {
        VerifyOwnerInfoApi.api.getVerifyOwnerInfo(pk)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // The listener runs before mLocalBean is updated.
                    listener?.invoke(true)
                    mLocalBean.value = it.data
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
    fun getUserCarInfo(houseId: String?, userName: String, mobileNums: String) {
        VerifyOwnerInfoApi.api.getUserCarList(houseId, userName, mobileNums)
                .listTrans()
                .subscribe({
                    // Errors from this call are ignored: there is no toast, and mParkingList keeps
                    // its previous value.
                    mParkingList.value = it
                }, {
                })
                .addTo(compositeDisposable)
    }

    @SuppressLint("CheckResult")
    fun addOrUpdateVerifyOwnerInfo(context: Context, operation: String, jsonObject: JSONObject, listener: ((Boolean) -> Unit)?) {
        val observable: Observable<SimpleResp<Any>>
        // Only the exact string "edit" selects the update endpoint. Any other value, including
        // other casing, is sent as an add.
        if ("edit" == operation) {
            // When mLocalBean is still null, no pk is put and the update request is sent without
            // it. The put changes the caller's JSONObject, so the pk stays in it after the call.
            mLocalBean.value?.let { jsonObject.put("pk", it.pk) }
            observable = VerifyOwnerInfoApi.api.updateVerifyOwnerInfo(HttpsHelper.createBody(jsonObject.toString()))
        } else {
            observable = VerifyOwnerInfoApi.api.addVerifyOwnerInfo(HttpsHelper.createBody(jsonObject.toString()))
        }
        observable.compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // The toast text follows the same operation check as the endpoint choice.
                    CustomToast.makeToast(context, if ("edit" == operation) "编辑成功" else "新增成功")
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
}
