/*
 * A room record with block and building labels, a house-info flag, a selection flag and room ids.
 * blockName, buildingNumber and fp have no defaults and must be passed in.
 */
package com.braberel.manager.ui.customtasks.bean

import java.io.Serializable

data class RoomData(
        var blockName: String?, //楼栋号的名称比如1号楼
        var buildingNumber: String?, //楼栋区别的字段,只有这个有值才表示楼栋有区别
        val hasHouseInfo: String = "", //是否有房屋信息 1：有
        var isChoose:Boolean = false,//是否开启批量操作选择相同数据标识
        val room: String = "",
        val roomId: String = "",
        var fp: String,
        var unit: String? = null

) : Serializable
