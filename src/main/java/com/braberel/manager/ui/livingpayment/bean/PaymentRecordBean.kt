package com.braberel.manager.ui.livingpayment.bean

class PaymentRecordBean{
    var houseId: String? = null
    var classify: Int? = null //种类 1：催缴记录 2：缴费支付 3：催缴通知 4：一键催缴
    var callTime: String? = null //催缴时间
    var callType: Int? = null //催缴方式
    var methodStr: String? = null
    var callUserId: String? = null //催缴人id
    var callUserName: String? = null //催缴人名称
    var callWish: Int? = null //催缴意向
    var expectedPaymentTime: String? = null //预期缴费时间
    var reasonRefusal: String? = null //拒绝原因
    var refusalDesc: String? = null //拒绝原因描述
    var furtherCommunicationTime: String? = null //再次沟通时间
    var isProductionOrder: Int? = null //是否生成工单
    var orderId: String? = null //工单id
    var orderSerialNumber: String? = null //工单流水号
    var pictures: List<String>? = null //图片
    var records: String? = null //描述
    var intime: String? = null //缴费截止时间
    var noticeContent: String? = null //催缴内容
    var id: String? = null //缴费记录id
    var orderMoneyTotal: String? = null //缴费金额
    var serialNumber: String? = null //缴费记录流水号
    var content: String? = null //缴费方式


    /**
     * Only 2 reads as refusal; null or any other code counts as willing to pay.
     */
    val callWishString get() = if (callWish == 2) "拒绝缴纳" else "愿意缴纳"
    /**
     * Labels follow the classify codes listed above; null or any code outside 1 to 4 gives an
     * empty string.
     */
    val classifyString: String get() {
        return when (classify) {
            1 -> "催缴记录"
            2 -> "缴费支付"
            3 -> "催缴通知"
            4 -> "一键催缴"
            else -> ""
        }
    }

}
