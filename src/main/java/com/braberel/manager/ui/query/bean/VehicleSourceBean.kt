/*
 * Wraps one nullable result string, so callers must handle its absence.
 */
package com.braberel.manager.ui.query.bean

data class VehicleSourceBean(
    val result: String?
)
