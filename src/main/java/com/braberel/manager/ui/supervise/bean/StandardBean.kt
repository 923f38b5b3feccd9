/*
 * DBFlow row for one check item of a task, linked to its second-level standard through
 * secondCategoryId. Only the @Column fields are saved; fieldList and hasHistory start empty or
 * false on a loaded row.
 */
package com.braberel.manager.ui.supervise.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * 检查标准：a standard item under a second-level standard, kept per task.
 */
@Table(database = SuperviseDatabase::class, name = "StandardContent")
class StandardBean : BaseModel() {

    /**
     * String key with no autoincrement, so it must be set before saving. A second bean with the
     * same id refers to the same stored row.
     */
    @PrimaryKey
    @Column
    var id: String? = null

    @Column
    var taskId: String? = null

    @Column
    var secondCategoryId: String? = null

    @Column
    var content: String? = null

    @Column
    var score: String? = null

    @Column
    var maxScore: String? = null

    @Column
    var standard: String? = null

    @Column
    var keyPoint: Int? = null // 1=重点项

    @Column
    var type: Int? = null

    @Column
    var customCheck: Int? = null // 1=已设为检查项

    // 附加填写项，存在InternalSuperviseExtraBean表
    var fieldList: List<InternalSuperviseExtraBean>? = null

    // 是否有可导入的历史记录，不存数据库
    var hasHistory: Boolean = false
}
