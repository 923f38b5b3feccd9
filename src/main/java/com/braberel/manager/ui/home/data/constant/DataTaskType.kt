/*
 * Holds string codes for top-level task types; codes run 1 to 8 in sequence, then jump to 12 for
 * old-owner visits, the one code whose value matches DataCustomTaskType.
 */
package com.braberel.manager.ui.home.data.constant

object DataTaskType {
    // 工单
    const val WORK_ORDER            = "1"

    // 空房巡检
    const val EMPTY_HOUSE_INSPECTION= "2"

    // 装修验收
    const val DECORATION_INSPECTION = "3"

    // 设备巡检
    const val DEVICE_PATROL         = "4"

    // 设备维保
    const val DEVICE_MAINT          = "5"

    // 业主回访
    const val OWNER_VISIT           = "6"

    // 自定义巡检
    const val CUSTOM                = "7"

    // 电梯维保
    const val ELEVATOR_MAINT        = "8"

    // 老业主回访
    const val OLD_OWNER_VISIT       = "12"
}
