package com.braberel.manager.ui.itemborrowing.bean

/** A category of goods that can be lent, with its goods. */
data class ItemBorrowingObjectCategoryBean(
    var categoryId: String? = null,
    var categoryName: String? = null,
    var goodsList: List<ItemBorrowingObjectBean>? = null
)
