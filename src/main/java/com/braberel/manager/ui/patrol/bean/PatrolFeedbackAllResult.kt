/*
 * Batch feedback outcome: fail and success counts, failed device names, successful patrol IDs.
 */
package com.braberel.manager.ui.patrol.bean

class PatrolFeedbackAllResult(
        val failCounts: String? = null,
        val failDeviceNameList: List<String>? = null,
        val successCounts: String? = null,
        val successPatrolIdList: List<String>? = null
)
