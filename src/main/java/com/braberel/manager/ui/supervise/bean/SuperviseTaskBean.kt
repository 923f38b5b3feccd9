/*
 * DBFlow row for one supervise task, keyed by a string id that must be set before saving. Its
 * community list is a one-to-many relation: saving the task writes the list, and reading an unset
 * list loads the task's communities from the local database.
 */
package com.braberel.manager.ui.supervise.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.OneToMany
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A supervise task with its communities. Saving the task saves its community list too (see
 * SuperviseTaskBean_Table); the communities are stored with superviseTaskBean_id = id.
 */
@Table(database = SuperviseDatabase::class, name = "SuperviseTaskContent")
class SuperviseTaskBean : BaseModel() {

    @PrimaryKey
    @Column
    var id: String? = null

    @Column
    var beginDate: String? = null

    @Column
    var endDate: String? = null

    @Column
    var period: String? = null

    @Column
    var taskCommunityId: String? = null

    @Column
    var taskId: String? = null

    @Column
    var taskName: String? = null

    @Column
    var type: String? = null

    @Column
    var typeName: String? = null

    @Column
    var intime: String? = null

    // 为空时从本地数据库按任务id加载
    @get:OneToMany(methods = [OneToMany.Method.ALL], variableName = "communityList")
    var communityList: List<SuperviseCommunityBean>? = null
        get() {
            // A null list and an empty list both run the query, so an empty result is never kept
            // as a cache. Every read of a task that has no communities queries again.
            if (field.isNullOrEmpty()) {
                // The query uses the task's id as it is at the time of the read, and its result
                // replaces the field.
                field = SQLite.select().from(SuperviseCommunityBean::class.java)
                        .where(SuperviseCommunityBean_Table.superviseTaskBean_id.eq(id)).queryList()
            }
            return field
        }
}
