/*
 * Stores in a local DBFlow table what this device has recorded for each order's start and end
 * steps. The adapter reads this table to pick the next action.
 */
package com.braberel.manager.ui.maintorder.bean

import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.Unique
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = DBHelper::class)
class MaintOrderDealWithBean : BaseModel() {
    /**
     * orderId is both unique and the primary key, so each order has at most one row.
     */
    @Unique
    @PrimaryKey
    var orderId: String? = null
    var startRemark: String? = null
    var endRemark: String? = null
    var startInsertTime: String? = null
    /**
     * When this is non-empty, the adapter treats the end step as saved and offers the upload step.
     */
    var endInsertTime: String? = null
    /**
     * Start-step pictures are kept as a single JSON string rather than as separate rows.
     */
    var startPicJson: String? = null
    var endPicJson: String? = null
}
