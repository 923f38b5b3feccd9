/*
 * DBFlow row for one second-level standard, tied to its task by taskId and to its parent by
 * firstCategoryId. The standard list, progress text and history flag are not columns, so a loaded
 * row has them at their defaults.
 */
package com.braberel.manager.ui.supervise.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * 二级标准, kept per task under its first-level standard.
 */
@Table(database = SuperviseDatabase::class, name = "SecondStandardTable")
class SecondStandardBean : BaseModel() {

    @PrimaryKey(autoincrement = true)
    @Column
    var id: Long? = null

    @Column
    var secondCategoryId: String? = null

    /**
     * Matches the parent's firstCategoryId value, not the parent's autoincrement id.
     */
    @Column
    var firstCategoryId: String? = null

    @Column
    var secondCategoryName: String? = null

    @Column
    var taskId: String? = null

    // 检查标准，不存本表
    var standardInfoList: List<StandardBean>? = null

    // 已检数/总数
    var total: String? = null

    var showHistoryTag: Boolean = false
}
