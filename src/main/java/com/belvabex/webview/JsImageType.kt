package com.belvabex.webview

/**
 * The kind of media a capture answers with.
 */
object JsImageType {
    const val JPEG = 1
    const val MP4 = 2
}
