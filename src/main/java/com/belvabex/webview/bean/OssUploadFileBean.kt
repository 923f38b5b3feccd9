package com.belvabex.webview.bean

/**
 * The "Uama_ossUploadFile" request: the file to upload.
 */
data class OssUploadFileBean(var file: UploadFileBean? = null)
