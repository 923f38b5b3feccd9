package com.braberel.manager.ui.home.workbench.bean

import com.braberel.manager.core.db.AppDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * The workbench's cached task list (dataJson) of one type, per user, user type and community or
 * region. It is stale cacheTime seconds after lastModifyTime (milliseconds).
 */
@Table(database = AppDatabase::class)
class TodoOfflineBean : BaseModel() {
    @PrimaryKey(autoincrement = true)
    @Column
    var id: Int? = null

    @Column
    var userId: String? = null

    @Column
    var userType: Int? = null

    @Column
    var defCommunityId: String? = null

    @Column
    var lastModifyTime: Long? = null

    @Column
    var cacheTime: Int? = null

    @Column
    var type: Int? = null

    @Column
    var dataJson: String? = null
}
