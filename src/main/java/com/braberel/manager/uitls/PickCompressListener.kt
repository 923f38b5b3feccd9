/*
 * Finishes an album pick after compression. The compressed files are watermarked with
 * UamaWebSupportManager's current watermark type; then, on the UI thread, the loading dialog is
 * closed and the page's stored callback gets {"imageFilePaths": [...]}. A compression error also
 * closes the dialog and answers with an empty list instead of leaving the page waiting.
 */
package com.braberel.manager.uitls

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.luck.picture.lib.compress.OnMultiCompressListener
import com.belvabex.webview.dialog.ProgressDialogUtil

import org.json.JSONArray
import org.json.JSONObject

import java.io.File

/**
 * Pictures chosen for the page (album), once compressed: watermarked as the page asked, then
 * handed to the page as {"imageFilePaths": [...]} of lmimgs:// paths.
 */
open class PickCompressListener(
    private val activity: Activity,
    private val loading: AlertDialog?
) : OnMultiCompressListener {

    override fun onStart() {
    }

    override fun onSuccess(fileList: List<File>?) {
        // Dialog and page calls are posted to the UI thread, whichever thread the watermark step
        // answers on.
        UamaWebSupportManager.addWatermark(activity, fileList, UamaWebSupportManager.watermarkType) { paths ->
            activity.runOnUiThread {
                ProgressDialogUtil.dismiss(loading)
                val json = JSONObject()
                json.put("imageFilePaths", JSONArray(paths))
                UamaWebSupportManager.choosePicFunc?.onCallBack(json.toString())
            }
        }
    }

    override fun onError(e: Throwable?) {
        ProgressDialogUtil.dismiss(loading)
        e?.printStackTrace()
        val json = JSONObject()
        json.put("imageFilePaths", JSONArray())
        UamaWebSupportManager.choosePicFunc?.onCallBack(json.toString())
    }
}
