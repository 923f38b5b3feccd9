/*
 * Holds one vehicle entry as eight nullable strings; illegalCount is also text, so parse it before
 * any numeric use.
 */
package com.braberel.manager.ui.query.bean

data class VehicleManagementRecyclerItemBean(
    val businessId: String?,
    val carPortAddress: String?,
    val communityId: String?,
    val illegalCount: String?,
    val moiblePhone: String?,
    val parkCardNumber: String?,
    val plateNumber: String?,
    val username: String?
)
