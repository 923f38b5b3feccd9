package com.ez.ezrtc.model

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the subscription permission status for different stream types.
 */
data class EZRtcSubscribePermissionInfo(
    @field:SerializedName("subClientId")
    val subClientId: Int = 0,

    @field:SerializedName("videoStream")
    val videoStream: Int = 0,

    @field:SerializedName("audioStream")
    val audioStream: Int = 0,

    @field:SerializedName("screenStream")
    val screenStream: Int = 0
)

// Constants for stream types
private const val BAV_STREAM_TYPE_VIDEO_BIG = 1
/**
 * Each stream type is a distinct power of two; getUserStreamType in EZRtcSubscribeResultInfo
 * matches on these same raw values.
 */
private const val BAV_STREAM_TYPE_VIDEO_SMALL = 4
private const val BAV_STREAM_TYPE_AUDIO = 2
private const val BAV_STREAM_TYPE_SCREEN = 8
