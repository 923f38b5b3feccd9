package com.belvabex.webview.interfaces

import android.os.Bundle

/**
 * Gets the result of UamaMediaRecordActivity: a JsResultCode and the bundle with the captured
 * file paths and JsImageType.
 */
fun interface MediaResultListener {
    fun onResult(resultCode: Int, bundle: Bundle)
}
