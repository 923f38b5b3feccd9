/*
 * Holds one payment reminder task as mutable nullable string fields, plus a derived label for the
 * send count.
 */
package com.braberel.manager.ui.livingpayment.bean

import com.belvabex.common.utils.safe

class PaymentCallManagerBean {

    var chargeUserId: String? = null //缴费管家ID
    var remindTaskId: String? = null //任务id
    var remindTaskButlerId: String? = null //任务状态列表缴费管家任务ID
    var taskName: String? = null //任务名称
    var intime: String? = null //任务时间
    var taskType: String? = null //任务类型
    var methods: String? = null //提醒方式
    var sendCount: String? = null //发送次数
    var totalTaskNum: String? = null //总任务数
    var finishTaskNum: String? = null //完成任务数


    /**
     * Builds the label each time it is read, so sendCount = "3" gives 第3次发送, with "0" passed to
     * safe as the fallback.
     */
    val sendCountString: String get() {
        return "第${sendCount.safe("0")}次发送"
    }
}
