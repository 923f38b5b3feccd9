/*
 * Carries one record for the list row, and type chooses which name, remark and status fields the
 * adapter reads. Every field except type is nullable and starts as null. Type starts at 0, which
 * matches none of the listed kinds.
 */
package com.braberel.manager.ui.parameter.bean

class ParameterRecordItemBean {
    var userName: String? = null
    var executorName: String? = null
    var roleName: String? = null
    var headPicName: String? = null
    var executorTime: String? = null
    var remarks: String? = null
    var picList: List<String>? = null
    var abnormalCount: Int? = null//巡检异常数量
    var orderId: String? = null//维修单主键
    var orderRemark: String? = null//维修信息
    var orderStatus: Int? = null//维修状态
    var referTime: String? = null//参考时间
    var type: Int = 0//1维修,2维保,3巡检
    var maintType: Int? = null
    var maintLogId: String? = null
    var patrolLogId: String? = null
}
