/*
 * Holds a visitor vehicle's and its owner's details, plus illegal parking records; that list may
 * be null rather than empty.
 */
package com.braberel.manager.ui.query.bean

data class VehicleManagementVisitorVehicleDetailBean(
    val communityId: String?,
    val illegalParkRecords: List<VehicleManagementIllegalParkRecordBean>?,
    val moiblePhone: String?,
    val ownerId: String?,
    val ownerName: String?,
    val ownerPhone: String?,
    val plateNumber: String?,
    val rommId: String?,
    val roomAddress: String?,
    val visitorId: String?,
    val visitorName: String?
)
