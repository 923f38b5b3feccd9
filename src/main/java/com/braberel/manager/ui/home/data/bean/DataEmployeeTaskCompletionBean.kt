/*
 * Holds one row of the employee task list response. byVisitorId and byVisitorName are mutable and
 * default to empty strings when left out.
 */
package com.braberel.manager.ui.home.data.bean

data class DataEmployeeTaskCompletionBean(
        val deviceId: String?,
        val roomId: String?,
        val id: String?,
        val refId: String?,
        /**
         * 工单流水号
         */
        val serialNumber: String?,
        val tabType: String?,
        val taskType: String?,
        val text: String?,
        val title: String?,
        val type: String?,
        var byVisitorId: String? = "",
        var byVisitorName: String? = ""
)
