/*
 * Checks a phone number's verification code through the injected VerifyCode use case. Success
 * posts the response to loadData, and failures are routed by BaseViewModel's handleError into
 * error. The caller owns the returned Disposable.
 */
package com.braberel.manager.ui.findpsd.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.findpsd.bean.VerCodeBean
import com.braberel.manager.ui.findpsd.usercase.VerifyCode

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class VerifyCodeViewModel @Inject constructor(private val verifyCode: VerifyCode) : BaseViewModel() {

    val loadData = MutableLiveData<SimpleResp<Boolean>>()
    val error = MutableLiveData<BaseResp>()

    fun verifyCode(phoneNum:String,verCode:String) : Disposable{
        // The response passes through AdvancedRetrofitHelper's Boolean transformer, given null,
        // before subscribing; assigning LiveData.value is only allowed on the main thread.
        return verifyCode.execute(VerCodeBean(phoneNum, verCode))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer<Boolean>(null))
                .subscribe(
                        Consumer {
                            loadData.value = it
                        },
                        handleError(error)
                )
    }
}
