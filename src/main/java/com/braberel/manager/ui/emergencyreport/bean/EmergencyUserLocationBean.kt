/*
 * Request body for reportUserLocation, carrying coordinates and a remark as non-null strings.
 */
package com.braberel.manager.ui.emergencyreport.bean

data class EmergencyUserLocationBean (
    /** 纬度 */
    val latitude: String,
    /** 经度 */
    val longitude: String,
    /** 备注信息 */
    val remark: String
)
