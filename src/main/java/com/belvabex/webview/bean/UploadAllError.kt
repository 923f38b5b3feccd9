package com.belvabex.webview.bean

/**
 * A failure answered to the page, with its message.
 */
data class UploadAllError(val errorMsg: String?)
