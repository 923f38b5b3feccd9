/*
 * Submits a new password for a phone number, together with its verification code, through the
 * injected GetSubmission use case. A successful response lands in loadData, and failures go
 * through BaseViewModel's handleError with error. The returned Disposable belongs to the caller,
 * who must dispose it to cancel.
 */
package com.braberel.manager.ui.findpsd.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.findpsd.bean.SetNewPassWordBean
import com.braberel.manager.ui.findpsd.usercase.GetSubmission

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class SetNewPassWordViewModel @Inject constructor(private val getSubmission: GetSubmission) : BaseViewModel() {

    val loadData = MutableLiveData<SimpleResp<Boolean>>()
    val error = MutableLiveData<BaseResp>()

    fun getSubmission(phoneNum:String,newPassWord:String,verCode:String) :Disposable{
        // Arguments reach SetNewPassWordBean in the order phone, password, code, so swapping the
        // string parameters here would silently send the wrong values.
        return getSubmission.execute(SetNewPassWordBean(phoneNum, newPassWord, verCode))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer<Boolean>(null))
                .subscribe(
                        Consumer {
                            loadData.value = it
                        },
                        handleError(error)
                )
    }
}
