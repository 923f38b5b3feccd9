/*
 * Requests a verification code for a phone number through the injected GetCode use case. A
 * successful response is posted to codeData, and failures go through BaseViewModel's handleError
 * with getCodeError. The caller holds the returned Disposable and must dispose it to cancel the
 * request.
 */
package com.braberel.manager.ui.findpsd.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.findpsd.bean.RequestBean
import com.braberel.manager.ui.findpsd.usercase.GetCode

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class FindPassWordViewModel @Inject constructor(private val getCode: GetCode) : BaseViewModel() {

    val codeData = MutableLiveData<SimpleResp<Boolean>>()
    val getCodeError = MutableLiveData<BaseResp>()

    fun getCode(phoneNum:String): Disposable {
        // The request's second field is always the fixed value "1", whatever phone number is
        // given.
        return getCode.execute(RequestBean(phoneNum,"1"))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer<Boolean>(null))
                .subscribe(
                        Consumer {
                            codeData.value = it
                        },
                        handleError(getCodeError)
                )
    }
}
