/*
 * Immutable record of one device warning; every field is a non-null String, and equality and copy
 * are generated from all seven fields.
 */
package com.braberel.manager.ui.devicewarning.bean

data class DeviceWarningItem(
    val deviceCategoryName: String,
    val deviceCode: String,
    val deviceName: String,
    val installAddress: String,
    val warningContent: String,
    val id: String,
    val warningRank: String
)
