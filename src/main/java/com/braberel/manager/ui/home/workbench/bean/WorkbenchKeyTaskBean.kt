/*
 * Holds key operating indicators: finish rates arrive as ready-made strings, while the elevator
 * ratio is kept as separate finished and total counts.
 */
package com.braberel.manager.ui.home.workbench.bean

class WorkbenchKeyTaskBean {
    var patrolFinishRate: String? = null         // 设备巡检：完成率
    var maintFinishRate: String? = null      // 设备保养：完成率
    var maintUnder30MinCount: Int? = null       // 设备保养任务：实时保修到收单30分钟完成数
    var elevatorTaskFinished: Int? = null // 外包工单：电梯任务完成数
    var elevatorTaskTotal: Int? = null // 外包工单：电梯任务总数
    var panelFinishRate: String? = null              // 面板拍照任务完成率
}
