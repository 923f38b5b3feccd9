package com.belvabex.webview.bean

/**
 * The "Uama_ossUploadFiles" request: the files to upload.
 */
class OssUploadFilesBean {
    var files: MutableList<UploadFileBean> = mutableListOf()

    /** Gson leaves files null when the request has none. */
    val isFilesNotNull: Boolean
        get() = (files as MutableList<UploadFileBean>?) != null
}
