/*
 * Links a task to a community as a DBFlow row. The table is named SuperviseTaskDetailBean, not
 * after the class. Executors live only in memory and are stored as executorsJson. Nothing here
 * converts between the two.
 */
package com.braberel.manager.ui.supervise.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = SuperviseDatabase::class, name = "SuperviseTaskDetailBean")
class SuperviseCommunityBean : BaseModel() {

    @PrimaryKey
    var id: String? = null

    @Column
    var taskId: String? = null

    @Column
    var communityId: String? = null

    @Column
    var communityName: String? = null

    var executors: List<ExecutorBean>? = null//执行者，不存数据库

    @Column
    var executorsJson: String? = null//执行者的json字符串，存数据库

    @Column
    var partitionId: String? = null

    @Column
    var historyImport: Int? = null

    @Column
    var status: String? = null

    @Column
    var superviseTaskBean: SuperviseTaskBean? = null
}
