/*
 * Holds the detail of one site reservation order as returned by the detail endpoint, including the
 * booker, payment, verification state and list of time slots.
 */
package com.braberel.manager.ui.site.bean

class SiteOrderDetailBean{
    var userName: String? = null
    var mobileNum: String? = null
    var houseName: String? = null
    var orderMoney: String? = null
    var orderMoneyReal: String? = null

    var referTime: String? = null//下单时间
    var serialNumber: String? = null

    //待付款、待接收、已完成
    var status: Int? = null
    /**
     * Maps 1 to 待付款 and 2 to 已完成. Any other value, null included, gives 待接收.
     */
    fun getStatusString(): String {
        return when(status ){
            1 -> "待付款"
            2 -> "已完成"
            else -> "待接收"
        }
    }

    //支付类型
    var moneyType: String? = null
    var moneyStr: String? = null

    var isPay: Int? = null//1是已支付，0是未支付

    var placeName: String? = null
    var address: String? = null

    var cancelStatus : Int? = null//1:未核销，2:已核销
    var strCancelStatus : String? = null
    var isCancel : Boolean? = null

    /**
     * These are the same codes that SiteTimeAdapter's branches test for.
     */
    var clubPointsPlaceType: Int? = null//1 权益点，2权益点组合支付
    var orderClubPoints : Int?= null //权益点
    var scheduleList : List<SiteDetailBean>? = null

    var remark: String? = null

}
