package com.belvabex.webview

/**
 * The result codes of a media capture.
 */
object JsResultCode {
    const val OK = 0
}
