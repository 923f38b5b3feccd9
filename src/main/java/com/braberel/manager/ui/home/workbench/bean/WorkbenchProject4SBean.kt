/*
 * Holds nullable counts of orders awaiting dispatch, closure audit, and pending business.
 */
package com.braberel.manager.ui.home.workbench.bean

class WorkbenchProject4SBean {

    var pendingEngOrderCount: Int? = null // 待派单工单数
    var pendingEngAuditCloseCount: Int? = null // 待审核关闭工单数
    var pendingEngBusinessCount: Int? = null // 待处理工商业数


}
