/*
 * Holds the location-report result; existEmergencyReport is "1" when the report exists and "0"
 * when it doesn't.
 */
package com.braberel.manager.ui.emergencyreport.bean

data class EmergencyReportReportLocationResultBean (
    /** 是否已存在该报事单号1：存在，0：不存在*/
    val existEmergencyReport: String?
)
