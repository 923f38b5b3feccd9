/*
 * Holds the record data for a device as three nullable details: repair, maintenance and
 * inspection.
 */
package com.braberel.manager.ui.parameter.bean

/**
 *参数详情-记录BEAN
 */
class ParameterRecordBean {
    var deviceFixDetailV: ParameterRecordItemBean? = null
    var deviceMaintDetailV: ParameterRecordItemBean? = null
    var devicePatrolDetailV: ParameterRecordItemBean? = null
}
