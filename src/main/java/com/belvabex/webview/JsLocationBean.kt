package com.belvabex.webview

/**
 * The "getLocation" request of a page, handed to UamaWebSupportListener.onGetLocation.
 */
data class JsLocationBean(val longitude: String?, val latitude: String?)
