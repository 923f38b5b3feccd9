/*
 * Holds a community's shared settings and contact data, with every field nullable so any value may
 * be absent.
 */
package com.braberel.manager.core.main.bean

import com.braberel.manager.model.bean.MenuTypeBean

/**
 * The var fields can be changed after construction, and isExistEmergencyReport defaults to null so
 * callers may omit it.
 */
data class CommunityCommonInfo(
    val autoResponse: String?,
    val expMemoList: List<String>?,
    val group: List<MenuTypeBean>?,
    val serviceCenterList: List<ServiceCenterBean>?,
    val emergencyReportTel: String?,
    val isYhPilotPrecinct: Int?,
    val elevatorMaintTimes: Long?,
    var latitude: String?,
    var longitude: String?,
    var distance: Long?,
    var weakNetworkThresholdSeconds: String?,
    /** "1" when the community has emergency reports. */
    val isExistEmergencyReport: String? = null

)
