package com.belvabex.webview.bean

/**
 * A recorded voice file a page asks to play or delete.
 */
data class PlayRecord(var voicePath: String? = null)
