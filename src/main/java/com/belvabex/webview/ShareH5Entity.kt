package com.belvabex.webview

/**
 * The share request of a page: the channels, what to share, and the texts to call back with on
 * success, failure and cancel.
 */
data class ShareH5Entity(var types: List<Int>? = null,
                         var title: String? = null,
                         var content: String? = null,
                         var webpageUrl: String? = null,
                         var imageUrl: String? = null,
                         var smsMessage: String? = null,
                         var onSuccess: String? = null,
                         var onFail: String? = null,
                         var onCancel: String? = null)
