package com.belvabex.webview

/**
 * The phone call request of a page.
 */
data class PhoneBean(var phoneNumber: String? = null)
