/*
 * Holds today's nullable repair order counts from owners and from employees.
 */
package com.braberel.manager.ui.home.workbench.bean

class WorkbenchReportOrderBean {
    var ownerReportCount: Int? = null // 业主报修：今日报修工单数
    var employeeReportCount: Int? = null // 员工报修：今日报修未完成工单数
}
