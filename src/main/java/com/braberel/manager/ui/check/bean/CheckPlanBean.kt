/*
 * A DBFlow table row in CheckDatabase for one patrol plan, keyed by planId, with its tasks as a
 * one-to-many relation. The taskList getter fills itself from the local CheckTaskBean table
 * whenever it is null or empty. invalidTaskIds has no @Column, so it exists only in memory and is
 * never stored.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.OneToMany
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = CheckDatabase::class)
class CheckPlanBean : BaseModel() {
    @Column
    @PrimaryKey
    var planId: String? = null   // 巡查计划Id

    @Column
    var beginDate: String? = null

    @Column
    var endDate: String? = null

    @Column
    var period: String? = null

    @Column
    var planName: String? = null  // 巡查计划名称

    @Column
    var status: Int? = null

    @Column
    var statusName: String? = null

    @Column
    var communityId: String? = null

    @Column
    var communityName: String? = null

    @Column
    var type: Int? = null // 巡查类型：1=房屋巡查 2=公区巡查 3=工程，4=秩序 5=环境 6=工程巡查

    @Column
    var inspectionType: Int? = null // 01=常规巡查 02=精装修巡查 6分别表示房建\秩序\环境\工程巡查

    var invalidTaskIds: List<String>? = null  // 无效的任务Id

    // 为空时从本地数据库按计划Id加载任务
    @get:OneToMany(methods = [OneToMany.Method.ALL], variableName = "taskList")
    var taskList: List<CheckTaskBean>? = null
        get() {
            // Null and empty both trigger the query, so a plan with no local tasks queries again
            // on every read. The query matches on planId, which must be set first, and an empty
            // list assigned from outside gets replaced by the query result.
            if (field.isNullOrEmpty()) {
                field = SQLite.select().from(CheckTaskBean::class.java).where(CheckTaskBean_Table.checkPlanBean_planId.eq(planId)).queryList()
            }
            return field
        }
}
