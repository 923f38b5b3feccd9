/*
 * DBFlow row for one first-level standard of a task, found through taskId. Only the @Column fields
 * are stored. The second-level list, the progress text and the two flags live only in memory and
 * are not read back with the row.
 */
package com.braberel.manager.ui.supervise.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * 一级标准, kept per task; its second-level standards come with it from the server.
 */
@Table(database = SuperviseDatabase::class, name = "FirstStandardTable")
class FirstStandardBean : BaseModel() {

    /**
     * Left null on a new bean so that the database assigns the key when the row is inserted.
     */
    @PrimaryKey(autoincrement = true)
    @Column
    var id: Long? = null

    /**
     * Unlike the other columns it is non-null and defaults to an empty string.
     */
    @Column
    var firstCategoryId: String = ""

    @Column
    var firstCategoryName: String? = null

    @Column
    var taskId: String? = null

    // 二级标准，不存本表
    var standardList: List<SecondStandardBean>? = null

    // 完成数/总数，如 "2/3"
    var total: String? = null

    var isChecked: Boolean = false

    var showHistoryTag: Boolean = false
}
