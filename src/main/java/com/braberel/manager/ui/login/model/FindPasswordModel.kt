/*
 * Drives the forgotten-password flow: send a code, check it, then set the new password. Each
 * method starts one request and reports true or false through the optional listener. On error it
 * also shows a toast with the server message. Every subscription is added to the
 * compositeDisposable inherited from BaseViewModel.
 */
package com.braberel.manager.ui.login.model

import android.content.Context
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.service.MainService
import com.braberel.manager.ui.login.api.FindPassWordApi
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class FindPasswordModel : BaseViewModel() {

    /**
     * Built on first use, then reused for every later call, as is the service below.
     */
    private val mainService: MainService by lazy { RetrofitManager.createService(MainService::class.java) }
    private val findPassWordApi by lazy { RetrofitManager.createService(FindPassWordApi::class.java) }

    fun sendCode(context: Context, phoneNumber: String, listener: ((Boolean) -> Unit)?) {
        // Only the second argument differs from LoginModel.sendCode, and only this method in the
        // class shows a toast on success.
        mainService.getCode(phoneNumber, "1").trans().subscribe({
            listener?.invoke(true)
            CustomToast.makeToast(context,"发送成功")
        }, object : ErrorConsumer() {
            override fun onError(resp: BaseResp?) {
                listener?.invoke(false)
                CustomToast.makeNetErrorToast(context, resp?.msg.safe())
            }
        }).addTo(compositeDisposable)
    }

    fun verifyCode(context: Context,phoneNum:String,verCode:String,listener: ((Boolean) -> Unit)?){
        // Success carries no toast, so the caller decides what the screen does next.
        findPassWordApi.verifyCode(phoneNum,verCode).trans().subscribe({
            listener?.invoke(true)
        },object : ErrorConsumer(){
            override fun onError(resp: BaseResp?) {
                listener?.invoke(false)
                CustomToast.makeNetErrorToast(context,resp?.msg.safe())
            }
        }).addTo(compositeDisposable)
    }
    fun modifyPassword(context: Context,phoneNum: String,verCode: String,password: String,listener: ((Boolean) -> Unit)?){
        // The order is swapped here: this method takes the code before the password, but the API
        // wants the password before the code.
        findPassWordApi.submission(phoneNum,password,verCode).trans().subscribe({
            listener?.invoke(true)
        },object : ErrorConsumer(){
            override fun onError(resp: BaseResp?) {
                listener?.invoke(false)
                CustomToast.makeNetErrorToast(context,resp?.msg.safe())
            }
        }).addTo(compositeDisposable)
    }
}
