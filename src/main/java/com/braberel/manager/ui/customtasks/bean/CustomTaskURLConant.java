/*
 * Holds relative endpoint paths for the custom task calls. They are used as Retrofit annotation
 * values in CustomTasksService through a static import, so they must stay compile-time string
 * constants.
 */
package com.braberel.manager.ui.customtasks.bean;

public class CustomTaskURLConant {
    public static final String CUSTOM_TASK_NEW_TASK = "custom/task/add";             //发起巡查或执行
    public static final String CUSTOM_TASK_LIST_URL = "custom/task/app/list";           //巡查或执行列表
    public static final String CUSTOM_TASK_TYPE_LIST = "custom/task/type/list";            //巡查或执行类型
    /**
     * Queried by user name only; CUSTOM_TASK_EXECUTOR_WITH_ROLE below is the paged variant that
     * also takes a user type.
     */
    public static final String CUSTOM_TASK_EXECUTOR = "custom/task/executor/list";
    public static final String CUSTOM_TASK_DETAILS = "custom/task/detail";
    public static final String CUSTOM_TASK_TRANSFER = "custom/task/redeploy";
    public static final String CUSTOM_TASK_TRANSFER_RECORD = "custom/task/redeploy/record/list";
    public static final String CUSTOM_TASK_FINISH="custom/task/finish";
    public static final String CUSTOM_TASK_INVALID = "custom/task/invalid";     //巡查/保养无效
    public static final String CUSTOM_TASK_ROOM_LIST = "custom/task/inspect/room/list";     //巡查列表
    public static final String CUSTOM_TASK_VISIT_ROOM_LIST = "custom/task/listRoomByVisit";     //巡查列表
    public static final String CUSTOM_TASK_GET_DEVICE = "custom/task/device/list";     //获取设备
    public static final String CUSTOM_TASK_EXECUTOR_WITH_ROLE = "custom/task/executor/newList";     //获取执行人
}
