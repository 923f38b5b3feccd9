package com.braberel.manager.ui.query.utils

/**
 * 车辆来源
 */
object VehicleSource {
    /**
     * Codes are strings; compare them as strings, not numbers.
     */
    const val VISITOR = "2"// 访客
    const val OWNER = "1"// 业主
    const val NA = "0"// N/A
}
