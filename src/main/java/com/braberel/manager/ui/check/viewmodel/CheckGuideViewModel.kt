/*
 * Loads the check guide for one task, showing the copy cached in that task's `guideJson` first and
 * then replacing it with the server copy when a network is available.
 */
package com.braberel.manager.ui.check.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.CheckGuideItemBean
import com.braberel.manager.ui.check.bean.CheckTaskBean
import com.braberel.manager.ui.check.bean.CheckTaskBean_Table
import com.braberel.manager.uitls.NetUtils
import com.raizlabs.android.dbflow.sql.language.SQLite

class CheckGuideViewModel : ViewModel() {

    val guideList: MutableLiveData<List<CheckGuideItemBean?>> = MutableLiveData()

    fun getGuideData(taskId: String, context: Context) {
        var taskBean = SQLite.select().from(CheckTaskBean::class.java).where(CheckTaskBean_Table.taskId.eq(taskId)).querySingle()
        // Shows the cached guide at once; with no cached JSON or no task row, `guideList` stays
        // unset until the request returns.
        if (taskBean?.guideJson.isNullOrEmpty().not()) {
            guideList.value = Gson().fromJson(taskBean?.guideJson, object : TypeToken<List<CheckGuideItemBean?>?>() {}.type)
        }
        // On success the fresh list replaces the cached one and is serialised back into
        // `guideJson`; if no task row exists, nothing is cached.
        if (NetUtils.hasNetwork(context)) {
            CheckApi.getApi().getRequireGuideData(taskId).listTrans().subscribe({
                guideList.value = it
                taskBean?.guideJson = Gson().toJson(it)
                taskBean?.update()
            }, {}).isDisposed
        }
    }
}
