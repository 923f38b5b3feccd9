package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Database

/**
 * The database named by this package's @Table models. Their tables are registered with
 * AppDatabase's (see AppDatabase_Database), whose migrations also alter them.
 */
@Database(version = CheckDatabase.VERSION)
object CheckDatabase {
    const val VERSION = 1
}
