package com.belvabex.webview.bean

/**
 * The text of a voice file as answered to the page.
 */
data class VoiceTranslationSuccess(val voiceText: String?)
