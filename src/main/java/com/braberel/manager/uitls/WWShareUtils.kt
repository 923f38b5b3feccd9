/*
 * Shares text, images and links to the WW app through IWWAPI, using a lazily created singleton.
 * registerWW must run first: until it does, iwwapi is null, hasInstallWW returns false and every
 * share method stops with the install toast. Each share builds a media message stamped with this
 * app's package, name and the app and agent ids, then sends it.
 */
package com.braberel.manager.uitls

import android.content.Context
import android.graphics.Bitmap

import com.braberel.manager.R
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.WWMediaImage
import com.tencent.wework.api.model.WWMediaLink
import com.tencent.wework.api.model.WWMediaText

import uama.share.callback.UamaShareCallback

/**
 * 类描述：企业微信分享
 */
class WWShareUtils private constructor() {

    companion object {
        private var shareUtils: WWShareUtils? = null

        /**
         * Creates the single shared instance on the first call; later calls return that instance.
         */
        fun getInstance(): WWShareUtils {
            if (shareUtils == null) {
                shareUtils = WWShareUtils()
            }
            return shareUtils!!
        }
    }

    /**
     * IWWAPI 是向企业微信注册的接口
     */
    private var iwwapi: IWWAPI? = null

    /**
     * 注册企业微信
     */
    fun registerWW(context: Context) {
        iwwapi = WWAPIFactory.createWWAPI(context)
        iwwapi?.registerApp("YOUR_WW_SCHEMA")
    }

    /**
     * 分享文字
     */
    fun shareText(context: Context, text: String, callback: UamaShareCallback?) {
        if (!hasInstallWW()) {
            CustomToast.makeToast(context, "请先安装企业微信")
            // Text and link shares report errors and success through the callback. Success is
            // reported as soon as sendMessage is called, without waiting for the WW app.
            callback?.onShareError(1, 1)
            return
        }
        val mediaMessage = WWMediaText(text)
        mediaMessage.appPkg = context.packageName
        mediaMessage.appName = context.getString(R.string.app_name)
        mediaMessage.appId = "YOUR_WW_APP_ID"
        mediaMessage.agentId = "YOUR_WW_AGENT_ID"
        iwwapi?.sendMessage(mediaMessage)
        callback?.onShareSuccess(1)
    }

    /**
     *分享图片
     */
    fun shareImage(context: Context, bitmap: Bitmap) {
        if (!hasInstallWW()) {
            CustomToast.makeToast(context, "请先安装企业微信")
            return
        }
        val mediaMessage = WWMediaImage(bitmap)
        mediaMessage.appPkg = context.packageName
        mediaMessage.appName = context.getString(R.string.app_name)
        mediaMessage.appId = "YOUR_WW_APP_ID"
        mediaMessage.agentId = "YOUR_WW_AGENT_ID"
        // Image sharing has no callback; the send result is only logged.
        iwwapi?.sendMessage(mediaMessage) { message -> LogUtil.e("------", message.toString()) }
    }

    /**
     * 分享链接
     */
    fun shareUrl(context: Context, linkUrl: String?, title: String?, description: String?, callback: UamaShareCallback?) {
        if (!hasInstallWW()) {
            CustomToast.makeToast(context, "请先安装企业微信")
            callback?.onShareError(1, 1)
            return
        }
        val mediaMessage = WWMediaLink()
        // Link fields are passed through as given, null included, while the thumbnail is a fixed
        // image.
        mediaMessage.webpageUrl = linkUrl
        mediaMessage.title = title
        mediaMessage.description = description
        mediaMessage.appPkg = context.packageName
        mediaMessage.appName = context.getString(R.string.app_name)
        mediaMessage.appId = "YOUR_WW_APP_ID"
        mediaMessage.agentId = "YOUR_WW_AGENT_ID"
        mediaMessage.thumbUrl = "https://images.example/icon/share_thumb.png"
        iwwapi?.sendMessage(mediaMessage)
        callback?.onShareSuccess(1)
    }

    /**
     * 是否安装企业微信
     */
    private fun hasInstallWW(): Boolean {
        // Returns false when registerWW has not been called, because iwwapi is still null.
        return iwwapi?.isWWAppInstalled ?: false
    }
}
