package com.belvabex.webview.bean

/**
 * One file a page asks to upload to OSS: its path, content type and OSS folder.
 */
data class UploadFileBean(var filePath: String? = null, var contentType: String? = null, var uploadPath: String? = null)
