package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.io.Serializable

/**
 * 分区：a partition of the community that a check problem can be filed under.
 */
@Table(database = CheckDatabase::class, name = "CheckPartition")
class CheckPartitionBean : BaseModel(), Serializable {
    @PrimaryKey
    @Column
    var id: String? = null

    @Column
    var partitionName: String? = null
}
