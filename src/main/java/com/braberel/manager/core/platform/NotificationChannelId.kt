/*
 * String constants for notification channel ids; on Android, changing an id produces a new,
 * separate channel.
 */
package com.braberel.manager.core.platform

object NotificationChannelId {
    const val NEW_VERSION_DOWNLOAD = "new_version_download"
    const val TO_UPLOAD = "to_upload"
    const val BACKGROUND_LOCATION = "background_location"

    const val ORDER_CHANNEL = "order_channel"
    const val PLACE_MALL_CHANNEL = "place_mall_channel"
}
