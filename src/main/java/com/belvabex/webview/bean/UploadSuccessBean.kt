package com.belvabex.webview.bean

/**
 * A file uploaded to OSS: the local file and its address.
 */
data class UploadSuccessBean(val filePath: String?, val url: String?)
