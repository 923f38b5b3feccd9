package com.braberel.manager.ui.performance.bean

import com.belvabex.common.utils.safe

class PerformanceTaskBean {

    /**
     * id	string	绩效主键
     * planId	string	执行id
     * supplierId	string	供应商id
     * executeUser	string	执行人id
     * status	int	状态 1为完成2为取消3为退回
     * type	int	计划执行类型
     * taskBeginDate	date	任务开始时间
     * taskEndDate	date	任务结束时间
     * planName	string	计划名称
     * supplierName	string	供应商名称
     * executeUserName	string	执行人名称
     * tag	int	标签
     */

    var id: String? = null
    var planId: String? = null
    var supplierId: String? = null
    var executeUser: String? = null
    var status: Int? = null
    var type: Int? = null
    var taskBeginDate: String? = null
    var taskEndDate: String? = null
    var planName: String? = null
    var executeUserName: String? = null
    var supplierName: String? = null
    var tag: Int? = null

    fun getSupplierNameString() : String {
        // When the name comes out empty, "无" is shown instead.
        return supplierName.safe().ifEmpty { "无" }
    }

    fun getTaskPeriod(): String {
        // Begin and end dates are joined with "~", begin first.
        return "${taskBeginDate.safe()}~${taskEndDate.safe()}"
    }

    fun getStatusString() : String {
        // Only 1, 2 and 3 have their own label; null or any other value shows as pending ("待完成").
        return if (status != null && status == 1) {
            "已完成"
        } else if (status != null && status == 2) {
            "已取消"
        } else if (status != null && status == 3) {
            "已退回"
        } else {
            "待完成"
        }

    }

}
