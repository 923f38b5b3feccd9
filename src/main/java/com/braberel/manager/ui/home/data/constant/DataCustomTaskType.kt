/*
 * Holds string codes for the subtypes of a custom inspection task; the same kind of task has a
 * different code in DataTaskType, e.g. empty-house inspection is "1" here but "2" there.
 */
package com.braberel.manager.ui.home.data.constant

object DataCustomTaskType {

    // 自定义巡检——空房巡检
    const val CUSTOM_EMPTY_HOUSE_INSPECTION = "1"

    // 自定义巡检——装修验收
    const val CUSTOM_DECORATION_INSPECTION  = "2"

    // 自定义巡检——设备巡检
    const val CUSTOM_DEVICE_PATROL          = "3"

    // 自定义巡检——设备维保
    const val CUSTOM_DEVICE_MAINT           = "4"

    // 自定义巡检-业主回访
    const val CUSTOM_OWNER_VISIT            = "5"

    // 巡检其它项
    const val CUSTOM_OTHERS                 = "10"

    // 自定义巡检——老业主回访
    const val CUSTOM_OLD_OWNER_VISIT        = "12"

}
