/*
 * Sends the repair flag to the server through WorkbenchApi and, on success, updates the cached
 * user info before reporting back. The listener receives true with the value on success and false
 * on any error, and this class shows a toast in both cases.
 */
package com.braberel.manager.ui.mine

import android.content.Context
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.home.workbench.repository.WorkbenchApi
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo

class ProjectMaintainModel : BaseViewModel() {

    private val workbenchApi by lazy {
        RetrofitManager.createService(WorkbenchApi::class.java)
    }

    /**
     * The subscription is added to the compositeDisposable inherited from BaseViewModel, so it is
     * released together with that container.
     */
    fun setProjectMaintain(context: Context, isRepair: Int, listener: ((Boolean, isRepair: Int) -> Unit)?) {
        workbenchApi.modifyUserIsRepair(isRepair)
                .trans()
                .subscribe({
                    CustomToast.makeToast(context, "设置成功")
                    // The cache is updated before the listener runs, so the listener's code
                    // already sees the new value.
                    UserInfoManager.updateUserIsRepair(isRepair)
                    listener?.invoke(true, isRepair)
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        listener?.invoke(false, isRepair)
                        // resp may be null, in which case a null message is passed to
                        // makeNetErrorToast.
                        CustomToast.makeNetErrorToast(context, resp?.msg)
                    }
                }).addTo(compositeDisposable)
    }
}
