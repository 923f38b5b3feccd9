package com.belvabex.webview

/**
 * The "Uama_webviewInit" message of a page: data is true once the page has finished starting.
 */
data class WebInitBean(var data: Boolean? = null)
