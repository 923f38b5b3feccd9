package com.belvabex.webview

/**
 * The "sendSMG" request of a page: the numbers to text and the message.
 */
data class DialBean(var phoneList: MutableList<String>? = null, var message: String? = null)
