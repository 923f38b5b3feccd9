/*
 * Holds one owner visit record as plain mutable properties. Unlike VisitTypeBean and
 * VisitLabelBean it is not Serializable, so it cannot travel in an Intent as they do.
 */
package com.braberel.manager.ui.visitowner.bean

/**
 * 拜访详情：房屋、负责人、拜访人、计划/实际拜访时间、业主、拜访方式（visitType 决定流程步骤）、
 * 内容与图片、抽查结果（checkResult 1 合格 2 不合格）、是否提交工单（isExistsOrder 1 是）及工单号、
 * 长者服务人数与服务标签。
 */
class VisitOwnerDetailsBean {
    /**
     * roomId alone is non-null and starts as "", so callers can read it without a null check.
     */
    var roomId: String = ""
    var reflectHouse: String? = null
    var chargeUserName: String? = null
    var actualVisitor: String? = null
    var planVisitTime: String? = null
    var visitTime: String? = null
    var actualVisitTime: String? = null
    var ownerName: String? = null
    var visitType: Int = 0
    var visitTypeStr: String? = null
    var content: String? = null
    var imgs: List<String>? = null
    var checkResult: Int? = null
    var spotCheckUserName: String? = null
    var checkTime: String? = null
    var checkContent: String? = null
    var isExistsOrder: Int? = null
    var orderId: String? = null
    var serialNumber: String? = null
    var olderServiceNum: Int? = null
    var selectedServiceLabel: String? = null
}
