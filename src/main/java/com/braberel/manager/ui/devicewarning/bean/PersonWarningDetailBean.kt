/*
 * Holds one person warning's details, with every field nullable except imageUrls. Being
 * Serializable lets it go into an Intent or Bundle whole, provided the list passed as imageUrls is
 * itself serializable.
 */
package com.braberel.manager.ui.devicewarning.bean

import java.io.Serializable

data class PersonWarningDetailBean(
    val personName: String?,
    val personId: String?,
    val sex: String?,
    val personType: String?,
    val personTypeName: String?,
    val cardNum: String?,
    val eventPicUrl: String?,
    val deviceId: String?,
    val deviceName: String?,
    val deviceCode: String?,
    val location: String?,
    val id: String?,
    val eventTime: String?,
    val operateTime: String?,
    val processStatus: String?,
    val imageUrls: List<String>,
    val suerContent: String?,
    val eventTypeName: String?,
    val personEventType: String?,
    val personEventTypeName: String?,

    ) : Serializable
