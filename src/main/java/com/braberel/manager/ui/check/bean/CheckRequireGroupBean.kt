/*
 * Holds one first-level category with its nullable list of second-level classify beans.
 */
package com.braberel.manager.ui.check.bean

data class CheckRequireGroupBean(
        var firstCategoryId: Int? = null,
        var firstCategoryName: String? = null,
        var secondCategoryList: List<CheckRequireClassifyBean>? = null
)
