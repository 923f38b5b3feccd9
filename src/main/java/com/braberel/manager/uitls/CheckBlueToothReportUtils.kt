/*
 * Asks the report service for unfinished reports of a given type on one or several patrol points
 * and hands the returned report ids to an optional listener. Both overloads build the same JSON
 * body, a "bluetoothId" array plus a "type" string, and enqueue it through AdvancedRetrofitHelper.
 * The listener gets the response data on success and an empty list on any error, so a failed
 * request looks the same to callers as "no open reports".
 */
package com.braberel.manager.uitls

import android.content.Context
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.retrofit.NewRetrofitManager
import com.braberel.manager.ui.report.api.ReportService
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call

/**
 * 检查巡逻点报事
 */
object CheckBlueToothReportUtils {

    /**
     * 查找未完成报事，返回报事id
     * @param type 报事类型
     * @param blueToothId 巡逻点id
     *
     */
    fun checkBlueToothReport(
        context: Context,
        type: String,
        blueToothId: String,
        listener: ((List<String>) -> Unit)? = null
    ) {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        // The single id is still wrapped in a one-element array, so this body has the same shape
        // as the list overload's.
        jsonArray.put(blueToothId)
        jsonObject.put("bluetoothId", jsonArray)
        jsonObject.put("type", type)
        AdvancedRetrofitHelper.enqueue(
            context,
            NewRetrofitManager.createService(ReportService::class.java)
                .checkBlueToothReport(HttpsHelper.createBody(jsonObject.toString())),
            object : SimpleRetrofitCallback<SimpleListResp<String>>() {
                override fun onSuccess(call: Call<SimpleListResp<String>>?, resp: SimpleListResp<String>?) {
                    // A null response or null data becomes an empty list, so the listener is never
                    // given null.
                    listener?.invoke(resp?.data.orEmpty())
                }

                override fun onError(
                    call: Call<SimpleListResp<String>>?,
                    errorCode: String?,
                    msg: String?
                ) {
                    // The error code and message are dropped here; only an empty list reaches the
                    // caller.
                    listener?.invoke(emptyList())
                }
            })
    }

    /**
     * 查找未完成报事，返回报事id
     * @param type 报事类型
     * @param blueToothIds 巡逻点id列表
     *
     */
    fun checkBlueToothReport(
        context: Context,
        type: String,
        blueToothIds: List<String>,
        listener: ((List<String>) -> Unit)? = null
    ) {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        // Ids are added in list order with duplicates kept; an empty list still sends a request
        // with "bluetoothId" as [].
        blueToothIds.forEach {
            jsonArray.put(it)
        }
        jsonObject.put("bluetoothId", jsonArray)
        jsonObject.put("type", type)
        AdvancedRetrofitHelper.enqueue(
            context,
            NewRetrofitManager.createService(ReportService::class.java)
                .checkBlueToothReport(HttpsHelper.createBody(jsonObject.toString())),
            object : SimpleRetrofitCallback<SimpleListResp<String>>() {
                override fun onSuccess(call: Call<SimpleListResp<String>>?, resp: SimpleListResp<String>?) {
                    listener?.invoke(resp?.data.orEmpty())
                }

                override fun onError(
                    call: Call<SimpleListResp<String>>?,
                    errorCode: String?,
                    msg: String?
                ) {
                    listener?.invoke(emptyList())
                }
            })
    }

}
