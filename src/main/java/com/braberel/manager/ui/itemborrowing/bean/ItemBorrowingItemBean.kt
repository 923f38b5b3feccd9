package com.braberel.manager.ui.itemborrowing.bean

/**
 * One lending order: its status (lendStatus "0" to hand out, "1" lent, "2" returned), whether the
 * borrower is an owner (lendType "1") or someone from a company (lendType "2"), the borrower, the
 * times, whether it is overdue and by how long, the goods and the return records.
 */
data class ItemBorrowingItemBean(
    var orderId: String = "",
    var lendStatus: String? = null,
    var lendType: String? = null,
    var lendUserId: String? = null,
    var lendUserName: String? = null,
    var lendUserMobile: String = "",
    var lendUserCompany: String? = null,
    var lendUserRoomAddress: String? = null,
    var lendOutTime: String? = null,
    var planReturnTime: String? = null,
    var returnTime: String? = null,
    var isTimeOut: String? = null,
    var timeOutString: String? = null,
    var remark: String? = null,
    var orderGoodsList: List<ItemBorrowingItemLendObjectBean>? = null,
    var returnRecords: List<ItemBorrowingReturnRecordBean>? = null
)
