/*
 * Holds nullable counts for inspection tasks and outsourced elevator and fire work items.
 */
package com.braberel.manager.ui.home.workbench.bean

class WorkbenchProjectTaskBean {
    var inspectionUnclosedCount: Int? = null // 巡检任务：待处理巡检数
    var inspectionTaskCount: Int? = null    // 巡检任务：巡检任务数
    var outsourceElevatorCount: Int? = null   // 外包任务：待处理电梯数
    var outsourceFireCount: Int? = null    // 外包任务：消防待处理月度工单数
}
