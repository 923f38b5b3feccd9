/*
 * Integer notification ids; posting again with the same id replaces that notification.
 */
package com.braberel.manager.core.platform

/**
 * 通知栏消息id
 */
object NotificationId {
    const val NEW_VERSION_DOWNLOAD = 1
    const val TO_UPLOAD_SERVICE = 2
    const val BACKGROUND_LOCATION = 3
}
