/*
 * Gives each download stage a stable integer code, and maps stored codes back to stages.
 */
package com.braberel.manager.ui.offlinedata.utils

/**
 * 离线数据下载状态
 */
enum class OfflineDataDownloadState(val value: Int) {
    IDLE(0),
    PENDING(1),
    DOWNLOADING(2),
    SUCCESS(3),
    FAILURE(4);

    companion object {
        /**
         * Any code outside 1 to 4, such as 0 or 7, falls back to IDLE instead of throwing.
         */
        fun from(value: Int): OfflineDataDownloadState {
            return when (value) {
                1 -> PENDING
                2 -> DOWNLOADING
                3 -> SUCCESS
                4 -> FAILURE
                else -> IDLE
            }
        }
    }
}
