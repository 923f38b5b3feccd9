package com.braberel.manager.ui.itemborrowing.bean

/**
 * One kind of goods in a lending order: how many were lent, how many came back and how many are
 * still out.
 */
data class ItemBorrowingItemLendObjectBean(
    var goodsId: String? = null,
    var goodsName: String? = null,
    var lendNum: String? = null,
    var returnNum: String? = null,
    var noReturnNum: String? = null
)
