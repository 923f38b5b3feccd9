/*
 * Holds five-digit page codes as named string constants, so other code can refer to a page by name
 * instead of by a literal. The object has no methods and no state. Because the values are Strings,
 * any check against them is string equality, not numeric comparison.
 */
package com.braberel.manager.uitls.jump

/**
 * Every member is a const val, so each value is copied into calling code at compile time. Changing
 * a value here takes effect in other modules only after they are recompiled.
 */
object ConstantPageTable {
    /**
     * This entry and the block below spell out the String type, while the gate entries further
     * down leave it out. Both forms give the same type by inference.
     */
    const val PAGE_COMMON_H5: String = "40000"
    const val PAGE_NOTIFY_VISITOR_MAIN_LIST: String = "40001"
    const val PAGE_NOTIFY_INTELLIGENT_MANAGER_LIST: String = "20056"

    /**
     * The order of declaration does not follow the numeric order of the codes. For example, 50037
     * sits between 50002 and 50003, so a new code cannot be chosen by adding one to the last
     * entry.
     */
    const val PAGE_SERVER_ORDER_DETAIL: String = "50001"
    const val PAGE_SERVER_ORDER_LIST: String = "50002"
    const val PAGE_PROJECT_ORDER_LIST: String = "50037"
    const val PAGE_ORDER_DETAIL: String = "50003"
    const val PAGE_ORDER_LIST: String = "50004"
    const val PAGE_PROPRIETOR_UNCHECK_DETAIL: String = "50005"
    const val PAGE_PROPRIETOR_UNCHECK_LIST: String = "50006"
    const val PAGE_PROPRIETOR_ACCUSATION_DETAIL: String = "50007"
    const val PAGE_PROPRIETOR_ACCUSATION_LIST: String = "50008"
    const val PAGE_CERTIFICATION_DETAIL: String = "50009"
    const val PAGE_CERTIFICATION_LIST: String = "50010"
    const val PAGE_INSPECTION_LIST: String = "50011"
    const val PAGE_PATROL_TODO_LIST: String = "50012"
    const val PAGE_EPATROL_DETAIL: String = "50013"
    const val PAGE_EPATROL_LIST: String = "50014"
    const val PAGE_MAINT_LIST: String = "50015"
    const val PAGE_PANEL_LIST: String = "50016"
    const val PAGE_CAR_PLACE_DETAIL: String = "50017"
    const val PAGE_CAR_PLACE_LIST: String = "50018"
    const val PAGE_UNGET_EXPRESS: String = "50019"
    const val PAGE_UNGET_CHECK: String = "50020"
    const val PAGE_MY_SERVER_ORDER_LIST: String = "50021"
    const val PAGE_MY_ORDER_LIST: String = "50022"
    const val PAGE_PATROL_PLAN_LIST: String = "50023"
    const val PAGE_VISIT_OWNER: String = "50024"
    const val PAGE_CUSTOM_TASKS: String = "50025"
    const val PAGE_ELEVATOR_MAINT_LIST: String = "50026"
    const val PAGE_GATE_GUARD_HANDOVER: String = "50027"
    const val PAGE_GATE_ELDERLY_SERVICE: String = "50028"
    const val PAGE_PARAMETER_DEVICE_DETAIL: String = "50029"

    //智能化管理中心
    const val PAGE_HOME_INTELLIGENT_MANAGER_LIST: String = "50030"

    //缴费提醒相关
    const val PAGE_HOME_PAYMENT_CALL_NODE_LIST: String = "50031"
    const val PAGE_HOME_PAYMENT_CALL_MANAGER_LIST: String = "50032"

    //问题反馈
    const val PAGE_GATE_FEEDBACK_ORDER: String = "50034"

    //首页待办话题列表
    const val PAGE_HOME_PENDING_TOPIC_LIST: String = "50033"

    //设备巡检
    const val PAGE_DEVICE_GROUP_PATROL: String = "50035"

    //设备保养
    const val PAGE_DEVICE_GROUP_MAINT: String = "50036"

    //住户预警
    const val PAGE_PROPRIETOR_WARNING_LIST: String = "50038"

    //绩效报告
    const val PAGE_PERFORMANCE_REPORT_LIST: String = "20100"

    //绩效任务
    const val PAGE_PERFORMANCE_TASK_LIST: String = "20101"
    /**
     * Here 20103 is declared before 20102, another place where order and value differ.
     */
    const val PAGE_BUTLER_PATROL: String = "20103"
    const val PAGE_BUTLER_LOG: String = "20102"

    //======================= 门岗业务
    const val PAGE_GATE_SERVICE_ORDER_BY_REPORT = "20041"// 上报已办详情
    const val PAGE_GATE_VISIT_DETAIL = "20037"// 访客详情
    const val PAGE_GATE_SUPERVISE_TASK_REPORT = "20040"// 重点盯守上报
    const val PAGE_GATE_SUPERVISE_TASK_LIST = "20039"// 重点盯守记录

    /**
     * 重点拜访上报
     * **/
    const val PAGE_GATE_IMPORTANT_VISIT = "20041"

    /**
     * 值班巡查上报
     * **/
    const val PAGE_GATE_INNER_CHECK = "20038"

    /**
     * 门岗-巡检详情
     * **/
    const val PAGE_GATE_INSPECT_DETAIL = "20036"

    const val PAGE_GATE_TAKE_CHECK_OF_TASK = "20043"

    /**
     * Codes in the 201xx run also appear in the performance and butler entries above. Search the
     * whole object before choosing a new code, since each run is split across several groups.
     */
    const val PAGE_SITE_RESERVE_DETAIL = "20105"

    /**
     * 审批单详情
     */
    const val PAGE_APPROVAL_ORDER_DETAIL = "20055"
}
