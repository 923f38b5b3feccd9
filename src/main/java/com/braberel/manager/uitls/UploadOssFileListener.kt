/*
 * Reports the outcome of an AliYunOss upload back to the web layer. Each result is wrapped in an
 * UploadBean, turned into JSON with Gson on the given activity's UI thread, and passed to
 * UamaWebSupportManager.uploadOssFileCall when one is set.
 */
package com.braberel.manager.uitls

import android.app.Activity

import com.google.gson.Gson
import com.belvabex.oss.AliYunOss
import com.belvabex.oss.UamaOssBean
import com.belvabex.webview.bean.UploadBean
import com.belvabex.webview.bean.UploadSuccessBean

class UploadOssFileListener(private val activity: Activity, private val upLoadBean: UamaOssBean) : AliYunOss.OnUploadFile {

    override fun onSuccess(resultUrl: String) {
        activity.runOnUiThread {
            val uploadBean = UploadBean(UploadSuccessBean(upLoadBean.filePath, resultUrl), null)
            val data = Gson().toJson(uploadBean)
            UamaWebSupportManager.uploadOssFileCall?.onCallBack(data)
        }
    }

    override fun onFailed() {
        activity.runOnUiThread {
            val uploadBean = UploadBean(null, "上传失败")
            val data = Gson().toJson(uploadBean)
            UamaWebSupportManager.uploadOssFileCall?.onCallBack(data)
        }
    }
}
