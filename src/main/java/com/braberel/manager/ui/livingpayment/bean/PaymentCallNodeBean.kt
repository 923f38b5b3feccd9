package com.braberel.manager.ui.livingpayment.bean

//催缴记录
class PaymentCallNodeBean {
    var houseId: String? = null
    var houseAddress: String? = null//房屋地址
    var callTime: String? = null//催缴时间
    var callUserId: String? = null//催缴管家id
    var userName: String? = null//催缴管家名称
    var mobileNum: String? = null//催缴管家电话
    var isPayment: String? = null//是否欠缴
    var userType: String? = null//户主类型
    var callWish: Int? = null//缴纳意愿 2:拒绝缴纳
    var expectedPaymentTime: String? = null//预期缴费时间
    var reasonRefusal: String? = null//拒绝原因
    var furtherCommunicationTime: String? = null//再次沟通时间
    var isProductionOrder: Int? = null //是否生成工单
    var orderId: String? = null//工单id

    /**
     * Only 2 means refusal; any other value, null included, shows as willing to pay.
     */
    val callWishString get() = if (callWish == 2) "拒绝缴纳" else "愿意缴纳"

}
