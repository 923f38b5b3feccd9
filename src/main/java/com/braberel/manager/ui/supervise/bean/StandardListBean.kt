/*
 * Payload of getStandardList: timestamp, reload flag and first-level standards.
 */
package com.braberel.manager.ui.supervise.bean

data class StandardListBean(
        var lastModifiedTime: String,
        var reload: Boolean,
        var standardList: List<FirstStandardBean>)
