/*
 * Groups the workbench's nullable task-section beans with a flag for whether engineeringBusiness
 * is shown.
 */
package com.braberel.manager.ui.home.workbench.bean

class ProjectWorkbenchBean {
    /**
     * Starts as false rather than null, though null is still allowed.
     */
    var showEngineeringBusiness: Boolean? = false //是否显示四级网格化功能
    var projectTasks: WorkbenchProjectTaskBean? = null          // 巡更任务
    var reportOrders: WorkbenchReportOrderBean? = null          // 报修工单
    var panelTasks: WorkbenchPanelTaskBean? = null              // 面板拍照任务
    var engineeringBusiness: WorkbenchProject4SBean? = null     //四级网格化数据
    var keyTaskRate: WorkbenchKeyTaskBean? = null      // 关键运营指标

    constructor()
}
