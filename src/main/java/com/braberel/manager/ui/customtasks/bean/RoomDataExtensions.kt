/*
 * Adds RoomData helpers: a check that hasHouseInfo is "1", and a block label. JvmName fixes the
 * Java class name.
 */
@file:JvmName("RoomDataKt")

package com.braberel.manager.ui.customtasks.bean

fun RoomData.hasHouseInfo() = "1" == hasHouseInfo

fun RoomData.getShowBuildBlockStr(): String {
    val result: String
    var blockStr = blockName
    val buildingNumberStr = buildingNumber

    // The label joins both parts only when both are set: "A" and "2" give "A-2". If only one is
    // set, that one is returned, and if neither is set, the result is "".
    if (blockStr.isNullOrEmpty()) {
        result = buildingNumberStr ?: ""
    } else if (buildingNumberStr.isNullOrEmpty()) {
        result = blockStr
    } else {
        blockStr = String.format("%s-%s",blockName,buildingNumber)
        result = blockStr
    }
    return result
}
