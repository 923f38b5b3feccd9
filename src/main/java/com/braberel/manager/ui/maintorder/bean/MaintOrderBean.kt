/*
 * Holds one work order as received from the list endpoint. It also converts the numeric status
 * into a display label or into a separate ordering number.
 */
package com.braberel.manager.ui.maintorder.bean

class MaintOrderBean {
    var orderId: String? = null //工单id
    var orderStatus: Int? = null //工单状态(2待处理3处理中4已完成5已关闭)
    var taskName: String? = null //任务名称
    var deviceName: String? = null //设备名称
    var communityId: String? = null //社区id
    var categoryName: String? = null
    var communityName: String? = null
    var endTaskTime: String? = null
    var startTaskTime: String? = null
    var updateTime: String? = null
    var orderByType: Int? = null
    var assistOrder: Int? = null
    var suspend: Int? = null

    /**
     * Returns an empty string for a null or unrecognised status.
     */
    fun getOrderStatusString(): String {
        return when {
            orderStatus == 2 -> "待处理"
            orderStatus == 3 -> "处理中"
            orderStatus == 4 -> "已完成"
            orderStatus == 5 -> "已关闭"
            else -> ""
        }
    }

    /**
     * Converts a status into an ordering number: 3 gives 1, 2 gives 2, 4 gives 3, 5 gives 4, and
     * anything else, null included, gives 0.
     */
    fun switchOrderBy(type: Int?): Int {
        return when {
            type == 2 -> 2
            type == 3 -> 1
            type == 4 -> 3
            type == 5 -> 4
            else -> 0
        }
    }
}
