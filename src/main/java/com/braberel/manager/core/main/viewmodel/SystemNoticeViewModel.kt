/*
 * Fetches the system update notices from the server, saves the whole list as JSON in shared
 * preferences, and passes the first notice to judgeShow. If the request fails, it reads the saved
 * JSON instead, so a notice can still appear offline. judgeShow builds a dialog only when the
 * current time is strictly inside the notice's start and end window, then hands it to
 * DialogShowManager's queue. The subscription is added to compositeDisposable.
 */
package com.braberel.manager.core.main.viewmodel

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.main.repository.MainApi
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.model.bean.SystemUpdateNoticeBean
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.DialogShowManager
import com.belvabex.common.utils.addTo

import cn.com.uama.retrofitmanager.RetrofitManager

import java.util.Calendar
import java.util.Date

class SystemNoticeViewModel : BaseViewModel() {

    private val homeApi: MainApi by lazy {
        RetrofitManager.createService(MainApi::class.java)
    }

    fun getSystemNoticeData(context: Context) {
        homeApi.getSystemUpdateNotice()
            .listTrans()
            .subscribe({
                // The list is saved on every success, so the failure path always replays the most
                // recent server response.
                LMManagerSharePref.putSystemUpdateNotice(Gson().toJson(it))
                it.firstOrNull()?.let { bean ->
                    judgeShow(context, bean)
                }
            }, {
                // 请求失败时使用缓存的公告数据
                val cacheDataStr = LMManagerSharePref.getSystemUpdateNotice()
                if (cacheDataStr.isNotEmpty()) {
                    // The TypeToken keeps the generic element type, so Gson builds
                    // SystemUpdateNoticeBean objects and not untyped maps.
                    Gson().fromJson<List<SystemUpdateNoticeBean>>(cacheDataStr, object :
                        TypeToken<List<SystemUpdateNoticeBean>>() {}.type).firstOrNull()?.let { bean ->
                        judgeShow(context, bean)
                    }
                }
            }).addTo(compositeDisposable)
    }

    private fun judgeShow(context: Context, bean: SystemUpdateNoticeBean) {
        // If either time string fails to parse, the exception is caught and no dialog is shown.
        try {
            val developerStart: Date = DateUtils.getDateTimeFromString(bean.noticeTimeStart)
            val developEnd: Date = DateUtils.getDateTimeFromString(bean.noticeTimeEnd)
            //当前时间
            val currentTime: Date = Date()

            //当前时间
            val cal = Calendar.getInstance()
            cal.time = currentTime
            //公告开始时间
            val startCal= Calendar.getInstance()
            startCal.time = developerStart
            //公告结束时间
            val endCal= Calendar.getInstance()
            endCal.time = developEnd

            // Both checks are strict, so a current time exactly equal to the start or end time
            // shows nothing.
            if (cal.after(startCal) && cal.before(endCal)) {
                val dialog = DialogManager.showSystemUpdateNoticeDialog(context, bean)
                DialogShowManager.pushToQueue(dialog, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
