/*
 * Requests temporary storage credentials and, when the response carries them, initialises OSS
 * upload support in UamaWebSupportManager. It passes a fixed endpoint, the returned bucket and the
 * three credential fields. Parsing and request failures are only printed, which leaves OSS
 * uninitialised.
 */
package com.braberel.manager.core.main.viewmodel

import android.app.Application
import cn.com.uama.retrofitmanager.RetrofitManager

import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.main.repository.MainApi
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.uitls.UamaWebSupportManager
import com.belvabex.common.utils.addTo

import org.json.JSONObject

class OssViewModel : BaseViewModel() {
    private val homeApi: MainApi by lazy {
        RetrofitManager.createService(MainApi::class.java)
    }

    fun getAccessToken() {
        homeApi.getAccessToken()
                .trans()
                .subscribe({ result ->
                    try {
                        // The payload is a JSON string. getString throws JSONException if bucket
                        // or any credential field is missing, and the catch below turns that into
                        // a printed stack trace.
                        val json = JSONObject(result)
                        val bucket = json.getString("bucket")
                        // Without a credentials object, the method returns quietly and initOss is
                        // not called.
                        if (json.has("credentials")) {
                            val credentials = json.getJSONObject("credentials")
                            val accessKeyId = credentials.getString("accessKeyId")
                            val accessKeySecret = credentials.getString("accessKeySecret")
                            val securityToken = credentials.getString("securityToken")
                            UamaWebSupportManager.initOss(LMmanagerApplication.context as Application,
                                    "oss-cn-hangzhou.aliyuncs.com",
                                    accessKeyId, accessKeySecret, securityToken, bucket)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }) { error ->
                    error.printStackTrace()
                }
                .addTo(compositeDisposable)
    }
}
