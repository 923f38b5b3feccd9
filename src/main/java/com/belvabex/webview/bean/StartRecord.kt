package com.belvabex.webview.bean

/**
 * The "Uama_startVoiceRecord" request: whether to turn the voice into text, and the longest
 * recording in seconds.
 */
data class StartRecord(var isTurnText: Boolean? = null, var maxRecordTime: String? = null)
