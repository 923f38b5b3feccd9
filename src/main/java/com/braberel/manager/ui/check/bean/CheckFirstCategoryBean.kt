package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * 一级分类 of a check task; its second-level categories come with it from the server and are
 * stored in their own table.
 */
@Table(database = CheckDatabase::class, name = "CheckFirstCategoryContent")
class CheckFirstCategoryBean : BaseModel() {
    @PrimaryKey(autoincrement = true)
    @Column
    var id: Long? = null

    @Column
    var firstCategoryId: String = ""

    @Column
    var firstCategoryName: String? = null

    @Column
    var sort: Int? = null

    @Column
    var taskId: String? = null

    // 二级分类，不存本表
    var secondCategoryList: List<CheckSecondCategoryBean>? = null

    // 列表中是否选中
    var isChecked: Boolean = false
}
