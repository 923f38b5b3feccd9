/*
 * Report list row data whose getters turn nullable server fields into display text.
 */
package com.braberel.manager.ui.performance.bean

import com.belvabex.common.utils.safe

// status 1 已确认 2 待审核 3 已通过 4 已拒绝
class PerformanceReportBean {
    var reportId: String? = null
    var supplierId: String? = null
    var supplierName: String? = null
    var planId: String? = null
    var planName: String? = null
    var status: Int? = null
    var taskBeginDate: String? = null
    var taskEndDate: String? = null
    var finalScore: String? = null
    var communityName: String? = null
    var confirmUserName: String? = null
    var intime: String? = null

    /**
     * Shows 无 when the safe() result is empty, otherwise that result.
     */
    fun getSupplierNameString(): String {
        supplierName.safe().let {
            if (it.isEmpty())
                return "无"
            return it
        }
    }

    /**
     * Codes 1 to 4 follow the status note above; null or any other value gives 待确认.
     */
    fun getStatusString(): String {
        when (status) {
            1 -> return "已确认"
            2 -> return "待审核"
            3 -> return "已通过"
            4 -> return "已拒绝"
            else -> return "待确认"
        }
    }

    /**
     * Joins both dates with a tilde, so begin A and end B give "A~B".
     */
    fun getTaskPeriod() : String {
        return taskBeginDate.safe() + "~" + taskEndDate.safe()
    }

}
