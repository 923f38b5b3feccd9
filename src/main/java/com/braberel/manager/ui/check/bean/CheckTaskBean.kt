/*
 * A DBFlow row for a check task, keyed by the server's taskId, so saving the same taskId again
 * updates the existing row instead of adding a second one.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A check task of a plan, stored with its plan's planId (checkPlanBean_planId).
 */
@Table(database = CheckDatabase::class, name = "CheckTaskContent")
class CheckTaskBean : BaseModel() {
    /**
     * One row per taskId; a null taskId cannot identify a row.
     */
    @Column
    @PrimaryKey
    var taskId: String? = null

    // 所属计划，存为checkPlanBean_planId
    @Column
    var checkPlanBean: CheckPlanBean? = null

    @Column
    var beginDate: String? = null

    @Column
    var endDate: String? = null

    @Column
    var inspectionTimes: String? = null // 巡查次数名称

    @Column
    var period: String? = null

    @Column
    var status: Int? = null // 1=待执行 2=执行中

    @Column
    var statusName: String? = null

    @Column
    var guideJson: String? = null // 巡查指引缓存
}
