package com.belvabex.webview.bean

/**
 * The answer to an OSS upload: the uploaded file, or the error message.
 */
data class UploadBean(val success: UploadSuccessBean?, val errorMsg: String?)
