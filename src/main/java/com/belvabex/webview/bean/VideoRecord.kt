package com.belvabex.webview.bean

/**
 * The "Uama_startVideoRecord" request: whether taking photos is barred, and the longest
 * recording in seconds.
 */
data class VideoRecord(var isBanTakePhoto: Boolean? = null, var maxRecordTime: Int? = null)
