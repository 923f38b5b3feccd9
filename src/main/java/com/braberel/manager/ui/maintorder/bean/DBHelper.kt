package com.braberel.manager.ui.maintorder.bean

import com.raizlabs.android.dbflow.annotation.Database

/**
 * The database named by this package's @Table models. Their tables are registered with
 * AppDatabase's (see AppDatabase_Database), whose migrations also alter them.
 */
@Database(version = DBHelper.VERSION)
object DBHelper {
    const val VERSION = 1
}
