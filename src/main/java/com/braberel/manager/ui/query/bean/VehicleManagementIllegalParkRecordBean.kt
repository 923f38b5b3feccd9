/*
 * One illegal parking record; every field, including the image URL list, may be null.
 */
package com.braberel.manager.ui.query.bean

data class VehicleManagementIllegalParkRecordBean (

    val illegalParkId: String?,

    val illegalParkTime: String?,

    val plateNumber: String?,

    val imageUrls: List<String>?,

    val remark: String?,

    val handleResult: String?
)
