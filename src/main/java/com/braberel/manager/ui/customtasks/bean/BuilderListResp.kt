/*
 * Holds a building info JSON object and a community name, both defaulting to empty.
 */
package com.braberel.manager.ui.customtasks.bean

import com.google.gson.JsonObject

data class BuilderListResp(val buildingInfo: JsonObject = JsonObject(), val communityName: String = "")
