package com.belvabex.webview

/**
 * The plate OCR scan request of a page, handed to UamaWebSupportListener.onPlateOCRScan.
 */
data class JsOCRBean(val plateNumber: String?)
