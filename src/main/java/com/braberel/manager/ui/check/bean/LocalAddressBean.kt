package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * An address the user typed for a check problem, kept so it can be picked again.
 */
@Table(database = CheckDatabase::class, name = "LocalAddress")
class LocalAddressBean : BaseModel() {
    @PrimaryKey
    @Column
    var id: String? = null

    @Column
    var address: String? = null
}
