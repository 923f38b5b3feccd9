/*
 * Fetches the full application catalogue from the workbench service and publishes it through
 * applications. Each response is flattened into module entities for ModelPermissionUtils and
 * stored as Gson JSON in LMManagerSharePref before it is posted, so the permissions and the cached
 * copy are updated before observers react. The optional listener gets true when a result is
 * delivered and false on the error path. The subscription is added to compositeDisposable.
 */
package com.braberel.manager.ui.home.tools.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.google.gson.Gson
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.home.workbench.repository.WorkbenchApi
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.ModelPermissionUtils
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class ToolsModel: BaseViewModel() {
    private val workbenchApi by lazy {
        RetrofitManager.createService(WorkbenchApi::class.java)
    }
    val applications = MutableLiveData<AllAppsBean>()
    fun getAllServiceData(context: Context, listener: ((isSuccess:Boolean) -> Unit)?) {
        // An upstream failure is replaced by the value from getUserApps, so the error consumer
        // runs only if that fallback fails too. A null result posts nothing and never calls the
        // listener.
        workbenchApi.getCommonAndAllApps()
                .trans()
                .onErrorReturn { LMManagerSharePref.getUserApps() }
                .subscribe({ t: AllAppsBean? ->
                    t?.let { result ->
                        val commonApplication = result.allApplication
                        val entityList = arrayListOf<MainModelEntity>()
                        // Merges every group's moduleList into one list; groups holding 3 and 2
                        // modules give 5 entities.
                        for (application in commonApplication) {
                            entityList.addAll(application.moduleList)
                        }
                        ModelPermissionUtils.updateModels(entityList)
                        //缓存结果
                        val json = Gson().toJson(result)
                        LMManagerSharePref.putUserApps(json)

                        applications.value = t
                        listener?.invoke(true)
                    }
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(context, baseResp?.msg.safe())
                        listener?.invoke(false)
                    }
                }).addTo(compositeDisposable)
    }
}
