/*
 * Asks the report service for unfinished reports of a given type linked to one id and passes the
 * report ids to an optional listener. The flow matches the patrol-point check, but the id goes
 * under "unionId" and the request goes to the checkCoinReport endpoint.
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
 * 检查报事
 */
object CheckCoinReportUtils {

    /**
     * 查找未完成报事，返回报事id
     * @param type 报事类型
     * @param coinId 查询的id
     *
     */
    fun checkCoinReport(
        context: Context,
        type: String,
        coinId: String,
        listener: ((List<String>) -> Unit)? = null
    ) {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        jsonArray.put(coinId)
        // The single id is sent as a one-element array under "unionId".
        jsonObject.put("unionId", jsonArray)
        jsonObject.put("type", type)
        AdvancedRetrofitHelper.enqueue(
            context,
            NewRetrofitManager.createService(ReportService::class.java)
                .checkCoinReport(HttpsHelper.createBody(jsonObject.toString())),
            object : SimpleRetrofitCallback<SimpleListResp<String>>() {
                override fun onSuccess(call: Call<SimpleListResp<String>>?, resp: SimpleListResp<String>?) {
                    // A null response or null data is turned into an empty list.
                    listener?.invoke(resp?.data.orEmpty())
                }

                override fun onError(
                    call: Call<SimpleListResp<String>>?,
                    errorCode: String?,
                    msg: String?
                ) {
                    // Errors also produce an empty list, so callers cannot tell a failure from
                    // "nothing found".
                    listener?.invoke(emptyList())
                }
            })
    }

}
