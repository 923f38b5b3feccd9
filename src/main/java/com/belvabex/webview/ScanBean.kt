package com.belvabex.webview

/**
 * The scanned code as answered to the page.
 */
data class ScanBean(val result: String?)
