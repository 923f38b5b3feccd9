package com.belvabex.webview.bean

/**
 * A video a page asks to play.
 */
data class PlayVideo(var videoPath: String? = null)
