package com.braberel.manager.ui.middlepage.bean

import com.braberel.manager.core.db.AppDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table

/**
 * A project (community) listed on the middle page, with its region and the count text of its
 * pending tasks. The last list read from the server is kept in the table for the search.
 */
@Table(database = AppDatabase::class)
class MiddlePageProject {
    @PrimaryKey
    @Column
    var communityId: String = ""

    @Column
    var communityName: String = ""

    @Column
    var regionId: String = ""

    @Column
    var regionName: String = ""

    @Column
    var taskCountStr: String = ""
}
