package com.braberel.manager.uitls

import cn.com.uama.imageuploader.UploadListener

import com.belvabex.weight.uama_webview.CallBackFunction

import org.json.JSONObject

/**
 * Hands the result of the page's uploadImage call back to the page: the uploaded URLs as JSON text,
 * or {"errorCode", "errorMessage"}.
 */
class MineUploadListener(private val function: CallBackFunction?) : UploadListener {

    override fun onSuccess(imageUrls: String?) {
        function?.onCallBack(imageUrls)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        val json = JSONObject()
        json.put("errorCode", errorCode)
        json.put("errorMessage", errorMessage)
        function?.onCallBack(json.toString())
    }
}
