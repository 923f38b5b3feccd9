package com.braberel.manager.ui.performance.bean

import com.raizlabs.android.dbflow.structure.BaseModel
import java.io.Serializable

/**
 *  @desc : 电梯断保单位数量信息
 */
class ElevatorPerformanceNumBean : BaseModel(), Serializable {

    // 保存在数据库的唯一标识
    var id: String? = null

    // 电梯数量
    var elevatorCount: String? = null

    // 关人数量
    var closePeopleCount: String? = null

    // 维修保养数量
    var repairCount: String? = null
}
