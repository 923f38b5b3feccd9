/*
 * Forwards offline-data download queries to OfflineDataDownloadService, reading its per-type state
 * and its single shared progress value, and keeps no state of its own.
 */
package com.braberel.manager.ui.offlinedata.utils

import com.braberel.manager.core.offline.OfflineDataType
import com.braberel.manager.ui.offlinedata.service.OfflineDataDownloadService

/**
 * 离线数据下载管理器
 */
object OfflineDataDownloadManager {

    fun getDownloadState(type: OfflineDataType): OfflineDataDownloadState {
        return OfflineDataDownloadService.getDownloadState(type)
    }

    fun getDownloadProgress(): Int {
        return OfflineDataDownloadService.downloadingProgress
    }

    /**
     * True while a type is queued or in progress; IDLE, SUCCESS and FAILURE all count as inactive.
     */
    fun isActive(type: OfflineDataType): Boolean {
        val state = getDownloadState(type)
        return state == OfflineDataDownloadState.PENDING || state == OfflineDataDownloadState.DOWNLOADING
    }
}
