package com.belvabex.webview.bean

/**
 * A capture answered to the page: its type ("video" or a picture), the H5 path of the picture or
 * first frame, the video file and the video length.
 */
data class VideoRecordCall(var type: String?, var imagePath: String?, var videoPath: String?, var videoTime: Int)
