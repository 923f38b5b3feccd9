/*
 * A DBFlow row for a second-level category. The local id is generated by autoincrement, so
 * secondCategoryId is an ordinary, non-key column.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * 二级分类 of a check task; parentId is its first-level category's firstCategoryId.
 */
@Table(database = CheckDatabase::class, name = "CheckSecondCategoryContent")
class CheckSecondCategoryBean : BaseModel() {
    /**
     * Leave this null on insert so DBFlow assigns the next key. Nothing here stops the same
     * secondCategoryId from being stored twice.
     */
    @PrimaryKey(autoincrement = true)
    @Column
    var id: Long? = null

    @Column
    var keyPoint: String? = null

    @Column
    var parentId: String? = null

    @Column
    var secondCategoryId: String? = null

    @Column
    var secondCategoryName: String? = null

    @Column
    var sort: Int? = null

    @Column
    var taskId: String? = null

    @Column
    var taskCategoryId: String? = null
}
