package com.belvabex.webview

/**
 * The answer to the page after editing a previewed picture: the index of the picture and the
 * H5 path of the edited file (empty when nothing was edited).
 */
data class CallBackEditPicture(val currentIndex: Int?, val imageUrl: String)
