package com.braberel.manager.uitls

import android.app.Activity

import com.google.gson.Gson
import com.belvabex.oss.AliYunOss
import com.belvabex.oss.UamaOssBean
import com.belvabex.webview.bean.UploadAllError
import com.belvabex.webview.bean.UploadSuccessBean

/**
 * Forwards the result of a several-file OSS upload to the page on the UI thread: a list of
 * (file path, URL), or an UploadAllError.
 */
class UploadAllFilesCallback(private val activity: Activity) : AliYunOss.OnUploadAllFiles {

    override fun onSuccess(uploads: List<UamaOssBean>) {
        val result = uploads.map { UploadSuccessBean(it.filePath, it.resultUrl) }
        activity.runOnUiThread {
            UamaWebSupportManager.uploadOssFilesCall?.onCallBack(Gson().toJson(result))
        }
    }

    override fun onFailed() {
        activity.runOnUiThread {
            UamaWebSupportManager.uploadOssFilesCall?.onCallBack(Gson().toJson(UploadAllError("上传失败")))
        }
    }
}
