/*
 * Holds nullable pending and overdue counts for device maintenance, elevator upkeep and patrol
 * tasks, split between public equipment and room equipment; null means no value was set.
 */
package com.braberel.manager.ui.home.workbench.bean

class WorkbenchDeviceTaskBean {

    var pendingNormalMaintCount: Int? = null                        // 设备保养任务：待处理公共设备数
    var pendingElevatorMaintCount: Int? = null          // 外包工单：待处理电梯保养数
    var elevatorOverdueMaintCount: Int? = null        // 外包工单：超期电梯保养数
    var pendingPatrolCount: Int? = null                // 设备巡检：待处理公共设备数
    var pendingRoomMaintCount: Int? = null         // 房间设备任务：待处理房屋设备数
    var pendingRoomPatrolCount: Int? = null                //房间设备任务：待处理房屋巡检数

}
