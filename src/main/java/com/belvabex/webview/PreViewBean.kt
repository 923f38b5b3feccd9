package com.belvabex.webview

/**
 * The "previewImage" request of a page: the pictures, the one to show first, and whether the
 * user may edit it.
 */
data class PreViewBean(var canEdit: Boolean = false,
                       var currentIndex: Int? = null,
                       var imageUrls: List<String>? = null)
