/*
 * Turns the building-info JSON object, whose keys each map to an array of room entries, into one
 * flat `RoomData` list ordered by key. Each entry records the key it came from in `fp`. The JVM
 * class name is set so that Java callers reach these functions as `GardenBuildActivityKt`.
 */
@file:JvmName("GardenBuildActivityKt")

package com.braberel.manager.ui.customtasks.selection

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.braberel.manager.ui.customtasks.bean.RoomData

fun resolutionJson(jsonObject: JsonObject): List<RoomData> {
    val gson = Gson()
    // The object is serialised to text and parsed again with Gson into a map from each key to its
    // raw array.
    val map: Map<String, JsonArray> = gson.fromJson(jsonObject.toString(), (object : TypeToken<Map<String, JsonArray>>() {}).type)
    return getListRoomData(map)
}

fun getListRoomData(map: Map<String, JsonArray>?): List<RoomData> {
    if (map == null) {
        return arrayListOf()
    }
    // Keys are sorted as strings, so "10" comes before "2".
    val keys: List<String> = map.keys.sorted()
    val listRoomData = arrayListOf<RoomData>()
    keys.forEach { key ->
        val gson = Gson()
        val gardenBuildDetailList: List<RoomData> = gson.fromJson(map[key].toString(),
                (object : TypeToken<List<RoomData>>() {}).type)
        gardenBuildDetailList.forEach { info ->
            info.fp = key
        }
        listRoomData.addAll(gardenBuildDetailList)
    }
    return listRoomData
}
