package com.belvabex.webview.bean

/**
 * A finished voice recording as answered to the page: the file, its length in seconds and, when
 * asked for, its text.
 */
data class StartRecordResult(var voicePath: String?, var duration: Int, var voiceText: String?)
