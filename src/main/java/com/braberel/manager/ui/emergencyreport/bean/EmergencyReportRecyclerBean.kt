/*
 * Holds one emergency report row as received from the list endpoint. Every field is nullable, and
 * orderStats is the only one that can be changed.
 */
package com.braberel.manager.ui.emergencyreport.bean

class EmergencyReportRecyclerBean(
        val orderId: String?,
        val orderNo: String?,
        var orderStats: String?,
        val caseRequestTime: String?,
        val emergencyThingsTypeIcon: String?,
        val emergencyThingsType: String?,
        val reportName: String?,
        /** 是否到场0:未到场，1：已到场*/
        val onTheScene:String?
)
