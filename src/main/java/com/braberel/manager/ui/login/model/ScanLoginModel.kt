/*
 * Sends a scan-login request built from a state and an action to the main service and reports the
 * outcome through an optional callback. On failure it also shows a network-error toast. The
 * subscription is added to the view model's shared disposable set.
 */
package com.braberel.manager.ui.login.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.service.MainService
import com.braberel.manager.ui.login.bean.ScanLoginResultBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

import java.util.HashMap

class ScanLoginModel : BaseViewModel() {
    private val mainService: MainService by lazy {
        RetrofitManager.createService(MainService::class.java)
    }

    /**
     * The listener gets true with the parsed result on success, or false with null on error; if
     * the listener is null, only the error toast remains.
     */
    fun scanLogin(context: Context,state: String, action: String,listener:((Boolean,ScanLoginResultBean?)->Unit)?) {
        val map = HashMap<String,String>()
        map.put("state",state)
        map.put("action",action)
        mainService.scanLogin(map).trans().subscribe({
            listener?.invoke(true,it)
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                // A missing response or message goes through safe() before it reaches the toast.
                CustomToast.makeNetErrorToast(context,baseResp?.msg.safe())
                listener?.invoke(false,null)
            }
        }).addTo(compositeDisposable)
    }



    val scanTime = MutableLiveData<String>()
}
