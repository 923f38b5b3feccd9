/*
 * Holds three nullable counts for repair orders, visitor and parking requests.
 */
package com.braberel.manager.ui.home.workbench.bean

class GuardWorkBean {
    var myWorkOrder: Int? = null       //报修工单
    var visitorCreatedByMe: Int? = null //访客申请创建人是我
    var carCreatedByMe: Int? = null  //停车申请
}
