package com.braberel.manager.ui.home.workbench.bean

/**
 * 保安巡查今日数量
 */
class AnBaoTodayBean {
    /**
     * Every count stays null until assigned, so readers must tell a missing count from zero.
     */
    var applyPatrolCount: Int? = null   //巡检申请数
    var auditPatrolCount: Int? = null  //巡检审核数
    var finishPatrolCount: Int? = null  //巡检完成数
    var missPatrolCount: Int? = null //未巡检数
    var patrolUserCount: Int? = null //巡检人数
    var zhiBanUserCount: Int? = null //值班人数
    var onDutyUserCount: Int? = null //在岗人数
    var workStatus:Int? = null //在岗状态
    var unDonePatrolCount: Int? = null //未完成巡检数
    var guardWorkV:GuardWorkBean? = null
}
