/*
 * Holds one household's payment reminder detail as mutable nullable fields. Three read-only
 * getters turn the rate strings into display text and recompute it on every read.
 */
package com.braberel.manager.ui.livingpayment.bean

import com.belvabex.common.utils.safe

class PaymentCallTaskDetailBean{
    var houseAddress: String? = null//房屋地址
    var thisYearRate: String? = null//今年缴纳率
    var formerYearRate: String? = null//前年缴纳率
    var fullRate: String? = null//历史缴纳率
    var userName: String? = null//户主名称
    var mobileNum: String? = null//户主电话
    var ownerId: String? = null//户主id
    var houseId: String? = null//房屋id
    var isPayment: String? = null//是否缴费
    var userType: String? = null//用户类型
    var finishStatus: Int? = null//处理状态
    var communityId: String? = null//小区id
    var refusePayTime: Int? = null//拒绝缴纳次数
    var currentYearHasPaid: Boolean? = null//今年是否缴纳
    var lastYearHasPaid: Boolean? = null//去年是否缴纳

    /**
     * The rate getters all follow one rule: an empty result from safe() becomes "-", while other
     * text is kept. So "85%" shows as "85%" and "" shows as "-".
     */
    val formerYearRateString : String get() {
        return formerYearRate.safe().let { if (it.isEmpty()) "-" else it}
    }
    val thisYearRateString : String get() {
        return thisYearRate.safe().let { if (it.isEmpty()) "-" else it}
    }
    val fullRateString : String get() {
       return fullRate.safe().let { if (it.isEmpty()) "-" else it}
    }
}
