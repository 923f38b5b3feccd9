/*
 * Holds one pass-and-out record, and every field may be null.
 */
package com.braberel.manager.ui.decoration.bean

data class DecorationRecordBean(
    var surname: String?,
    var arrivalTime: String?,
    var leaveMode: String?,
    var updateUser: String?,
    var leaveTime: String?,
    var visitOperator: String?)
