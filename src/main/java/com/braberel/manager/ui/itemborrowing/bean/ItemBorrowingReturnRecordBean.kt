package com.braberel.manager.ui.itemborrowing.bean

/** One return of goods of a lending order: when, and the remark given. */
data class ItemBorrowingReturnRecordBean(
    var returnTime: String? = null,
    var remark: String? = null
)
