package com.braberel.manager.ui.supervise.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * An extra input of an internal supervise standard (type 1 = other, 2 = money), shown in the
 * order of sort; content is what the user fills in.
 */
@Table(database = SuperviseDatabase::class, name = "InternalSuperviseExtraTable")
class InternalSuperviseExtraBean : BaseModel() {

    @PrimaryKey
    @Column
    var id: Long? = null

    @Column
    var taskId: String? = null

    @Column
    var standardId: String? = null

    @Column
    var name: String? = null

    @Column
    var sort: Int? = null

    @Column
    var content: String? = null

    @Column
    var type: Int? = null
}
