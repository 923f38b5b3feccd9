/*
 * Owner vehicle detail returned by getOwnerVehicleDetail, including the owner's rooms and illegal
 * parking records. Every field is nullable, and both lists may also hold null elements, so readers
 * must check each level.
 */
package com.braberel.manager.ui.query.bean

data class VehicleManagementOwnerVehicleDetailBean (

    val carBrand: String?,

    val carColor: String?,

    val carHouseId: String?,

    val carModel: String?,

    val carPortAddress: String?,

    val communityId: String?,

    val expireTime: String?,

    val illegalParkRecords: List<VehicleManagementIllegalParkRecordBean?>?,

    val ownerCarId: String?,

    val ownerId: String?,

    val ownerName: String?,

    val ownerPhone: String?,

    val ownerRoomInfos: List<VehicleManagementOwnerRoomInfoBean?>?,

    val parkCardNumber: String?,

    val plateNumber: String?,

    val roomId: String?
)
