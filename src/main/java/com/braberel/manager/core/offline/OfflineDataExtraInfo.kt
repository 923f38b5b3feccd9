package com.braberel.manager.core.offline

import com.braberel.manager.core.db.AppDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import java.util.Date

/**
 * The lastModifiedTime the server gave for the offline data of one type (OfflineDataType name) in
 * one community, and when it was stored (updateDate), so later downloads fetch only changes.
 */
@Table(database = AppDatabase::class)
class OfflineDataExtraInfo(
        @PrimaryKey
        @Column
        var dataType: String? = null,
        @PrimaryKey
        @Column
        var communityId: String? = null,
        @Column
        var lastModifiedTime: String? = null,
        @Column
        var updateDate: Date? = null
)
