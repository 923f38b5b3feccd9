package com.ez.ezrtc.model

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the result of a subscription operation for a specific stream from a remote client.
 *
 * @property subClientId The unique identifier of the remote client.
 * @property streamType The type of stream being subscribed to.
 * @property code The result code of the subscription attempt.
 */
data class EZRtcSubscribeResultInfo(
    @field:SerializedName("subClientId")
    val subClientId: Int = 0,

    @field:SerializedName("streamType")
    val streamType: Int = 0,

    @field:SerializedName("code")
    val code: Int = 0
) {
    /**
     * Maps the raw streamType integer to the user stream type.
     */
    fun getUserStreamType(): Int {
        // Raw values 1, 4, 8 and 2 become 0 to 3. Any other value, including the default 0, falls
        // back to 0, so an unknown type reads the same as big video.
        return when (streamType) {
            // big video
            1 -> 0
            // small video
            4 -> 1
            // screen
            8 -> 2
            // audio
            2 -> 3
            else -> 0
        }
    }
}
