/*
 * A DBFlow table row in CheckDatabase for one rectify task, keyed by taskId, which also arrives in
 * pages inside CheckRectifyListBean. Its counts and status are kept as strings, just as received.
 * problemList is a one-to-many relation to CheckRectifyProblemBean that loads from the local table
 * when it is null or empty.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.OneToMany
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = CheckDatabase::class)
class CheckRectifyBean : BaseModel() {
    @Column
    @PrimaryKey
    var taskId: String? = null // 任务Id

    @Column
    var beginDate: String? = null

    @Column
    var endDate: String? = null

    @Column
    var executor: String? = null

    @Column
    var inspectionTimes: String? = null

    @Column
    var period: String? = null

    @Column
    var planId: String? = null

    @Column
    var planName: String? = null

    /**
     * The counts are strings, so any arithmetic on problemCount, finishCount or unFinishCount must
     * parse them first.
     */
    @Column
    var problemCount: String? = null

    // 整改完成个数
    @Column
    var finishCount: String? = null

    @Column // finishCount = 非待处理数量
    var unFinishCount: String? = null

    @Column
    var status: String? = null //  2 已敦办 3 已整改, 其余为未完成

    @Column
    var statusName: String? = null

    @Column
    var taskCategory: String? = null

    @Column
    var procWay: Int? = null  // 处理方式  0, 无 1, 线上整改 2, 线下整改


    // 为空时从本地数据库按任务Id加载问题
    @get:OneToMany(methods = [OneToMany.Method.ALL], variableName = "problemList")
    var problemList: ArrayList<CheckRectifyProblemBean>? = null
        get() {
            // Problems are matched on their own taskId column against this taskId. An empty result
            // is stored, but it is queried again on the next read because isNullOrEmpty treats it
            // like null.
            if (field.isNullOrEmpty()) {
                field = SQLite.select().from(CheckRectifyProblemBean::class.java).where(CheckRectifyProblemBean_Table.taskId.eq(taskId)).queryList() as ArrayList<CheckRectifyProblemBean>
            }
            return field
        }
}
