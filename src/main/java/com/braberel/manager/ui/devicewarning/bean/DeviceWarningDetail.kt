/*
 * Holds the full record of one device warning as returned by the device warning detail endpoint.
 * It is Serializable, so it can be passed in an Android Intent or Bundle.
 */
package com.braberel.manager.ui.devicewarning.bean

import java.io.Serializable

/**
 * The status and rank fields are strings, so they match string codes such as those in
 * DeviceWarningHandleResult rather than being parsed as numbers. Every field except imageUrls is
 * declared nullable.
 */
data class DeviceWarningDetail(val deviceCategoryName: String?,
                               val deviceCode: String?,
                               val deviceBaseId: String?,
                               val deviceName: String?,
                               val processStatus: String?,
                               val imageUrls: List<String>,
                               val installAddress: String?,
                               val updateTime: String?,
                               val productName: String?,
                               val suerContent: String?,
                               val warningContent: String?,
                               val id: String?,
                               val warningRank: String?,
                               val warningTime: String?,
                               val operateTime: String?,
                               val warningStatus: String?) : Serializable
