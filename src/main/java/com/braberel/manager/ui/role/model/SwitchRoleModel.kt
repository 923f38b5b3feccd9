/*
 * View model that loads the user's role list into LiveData and submits role switches. Both
 * requests go through trans or listTrans, show an error toast on failure, and add their
 * disposables to compositeDisposable so they are tied to the view model's lifetime. The list
 * reaches the UI through mRoleList and mStatus, and the switch result through a callback.
 */
package com.braberel.manager.ui.role.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.role.api.RoleApi
import com.braberel.manager.ui.role.bean.SwitchRoleBean
import com.belvabex.common.utils.addTo

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.uitls.CustomToast

class SwitchRoleModel : BaseViewModel() {

    /**
     * 角色列表livedata
     */
    val mRoleList = MutableLiveData<List<SwitchRoleBean>>()

    /**
     * 角色列表加载状态
     */
    val mStatus = MutableLiveData<Boolean>()

    /**
     * 切换角色
     */
    fun switchRole(context: Context, id:String, listener: (isSwitchSuccess: Boolean) -> Unit) {
        // The listener is called with true on success. On error it is called with false, after
        // baseResp?.msg is shown as a toast.
        RoleApi.api.switchRoleInfo(id)
            .trans()
            .subscribe({
                listener.invoke(true)
            }, object : ErrorConsumer() {
                override fun onError(baseResp: BaseResp?) {
                    CustomToast.showError(context, baseResp?.msg)
                    listener.invoke(false)
                }
            })
            .addTo(compositeDisposable)
    }

    /**
     * 获取列表数据
     */
    fun getRoleListData(context: Context) {
        // mRoleList is set before mStatus, so an observer reacting to a true status can already
        // read the new list. On error mRoleList keeps its previous value and mStatus becomes
        // false.
        RoleApi.api.getRoleList()
            .listTrans()
            .subscribe({
                mRoleList.value = it
                mStatus.value = true
            }, object : ErrorConsumer() {
                override fun onError(baseResp: BaseResp?) {
                    CustomToast.showError(context, baseResp?.msg)
                    mStatus.value = false
                }
            })
            .addTo(compositeDisposable)
    }
}
