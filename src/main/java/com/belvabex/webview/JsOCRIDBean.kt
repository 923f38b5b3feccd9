package com.belvabex.webview

/**
 * The ID card OCR scan request of a page, handed to UamaWebSupportListener.onIdOCRScan.
 */
data class JsOCRIDBean(val name: String?, val idNumber: String?)
