/*
 * Groups one owner visit's steps under a host id, one list per stage: message, phone and home
 * visit; any list may be null.
 */
package com.braberel.manager.ui.visitowner.bean

class OwnerVisitStepBean {
    var hostId /*srv-comment:业主审核id*/: String? = null
    var messageProcess //消息提醒流程
            : List<OperationStepDetailBean>? = null
    var telePhoneProcess //电话确认流程
            : List<OperationStepDetailBean>? = null
    var goIntoHouseProcess //上门确认流程
            : List<OperationStepDetailBean>? = null
}
