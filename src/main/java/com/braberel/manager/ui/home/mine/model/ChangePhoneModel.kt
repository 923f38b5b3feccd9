/*
 * Requests an SMS code for a new phone number and submits the phone change through MineService.
 * Each outcome is reported by a toast and an optional Boolean callback. Both requests pass through
 * the retrofit helper's transformer bound to this view model and are added to compositeDisposable,
 * so they end with it. Only a successful change updates the stored phone number through
 * UserInfoManager.
 */
package com.braberel.manager.ui.home.mine.model

import android.content.Context

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.home.mine.api.MineService
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class ChangePhoneModel: BaseViewModel() {
    /**
     * Created on first use, then shared by both requests.
     */
    private val mineService by lazy { RetrofitManager.createService(MineService::class.java) }

    fun getCode(context: Context, newPhoneNum: String, listener: ((Boolean) -> Unit)?) {
        mineService.getSmsCode(newPhoneNum, "2")
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    CustomToast.makeToast(context, "发送成功")
                    listener?.invoke(true)
                }, {
                    // The callback runs before the toast. An ApiException shows the server's
                    // message, made non-null by safe(). Any other error shows the network-error
                    // string.
                    listener?.invoke(false)
                    if(it is ApiException){
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    }else{
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }

    fun updatePhone(context: Context, oldPhone: String,newPhone: String, code: String,listener: ((Boolean) -> Unit)?) {
        // The service takes the new phone before the old one, the reverse of this method's
        // parameter order.
        mineService.changePhoneNum(newPhone,oldPhone, code)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer<SimpleResp<Boolean>>(this))
                .subscribe({
                    listener?.invoke(true)
                    CustomToast.makeToast(context, "修改成功")
                    // Stored user info changes only on success, after the listener and the toast
                    // have already run.
                    UserInfoManager.updateUserPhone(newPhone)
                }, {
                    listener?.invoke(false)
                    if(it is ApiException){
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    }else{
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }
}
