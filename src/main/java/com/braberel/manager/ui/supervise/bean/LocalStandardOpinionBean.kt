/*
 * Stores, in SuperviseDatabase, one row of flags (customCheck, excludeType) for a standard within
 * a task and task community.
 */
package com.braberel.manager.ui.supervise.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = SuperviseDatabase::class, name = "LocalStandardOpinionContent")
class LocalStandardOpinionBean : BaseModel() {

    @PrimaryKey(autoincrement = true)
    var id: Int? = null

    /**
     * 一级分类Id
     */
    @Column
    var standardId: String? = null

    /**
     * 任务id
     */
    @Column
    var taskId: String? = null

    @Column
    var taskCommunityId: String? = null

    /**
     * 自定义标记
     */
    @Column
    var customCheck: Int = 0

    /**
     * 排除项的类型
     */
    @Column
    var excludeType: Int = 0

}
