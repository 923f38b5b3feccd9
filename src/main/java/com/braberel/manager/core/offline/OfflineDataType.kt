/*
 * Lists the kinds of offline data the app can download, and each one carries a display title read
 * from string resources. Kotlin builds every enum entry when the class is first loaded, so all
 * titles are fetched at once through the application context. That context must already be set by
 * then. Each title keeps the text of the locale that was active at that moment.
 */
package com.braberel.manager.core.offline

import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication

/**
 * Declaration order fixes each entry's ordinal and the order returned by values(), so inserting or
 * moving entries changes both for any code that relies on them.
 */
enum class OfflineDataType(val title: String) {
    EPATROL(LMmanagerApplication.context.getString(R.string.download_offline_data_epatrol_title)),  //巡更
    SPECIAL_PATROL(LMmanagerApplication.context.getString(R.string.download_offline_data_special_patrol_title)),  //专项巡检
    INSPECTION(LMmanagerApplication.context.getString(R.string.download_offline_data_inspection_title)),  //点巡检
    PATROL(LMmanagerApplication.context.getString(R.string.download_offline_data_patrol_title)),  //巡更和点巡检
    MAINT(LMmanagerApplication.context.getString(R.string.download_offline_data_maint_title)),  //维修
    ELEVATOR_MAINT(LMmanagerApplication.context.getString(R.string.download_offline_data_elevator_maint_title)),  //电梯维保
    METER(LMmanagerApplication.context.getString(R.string.download_offline_data_meter_title)),  //抄表
    DEVICE(LMmanagerApplication.context.getString(R.string.download_offline_data_equipment_title)),  //设备

    SUPERVISE_QUALITY(LMmanagerApplication.context.getString(R.string.download_offline_data_supervise_quality_title)), //质量巡查
    SUPERVISE_PROJECT(LMmanagerApplication.context.getString(R.string.download_offline_data_supervise_project_title)),  //项目工程
    SUPERVISE_SAFETY(LMmanagerApplication.context.getString(R.string.download_offline_data_supervise_safety_title)),//安全环保
    SUPERVISE_INTERNAL(LMmanagerApplication.context.getString(R.string.download_offline_data_supervise_internal_title)),//内部管理
    SUPERVISE_CLASSIC(LMmanagerApplication.context.getString(R.string.download_offline_data_supervise_classic_title)),//经典案例
    SUPERVISE_SCENE(LMmanagerApplication.context.getString(R.string.download_offline_data_supervise_scene_title)),  //现场巡查

    MAINT_GROUP(LMmanagerApplication.context.getString(R.string.download_offline_data_maint_group_title)),//维保分组
    PATROL_GROUP(LMmanagerApplication.context.getString(R.string.download_offline_data_patrol_group_title)),//巡更分组

    /**
     * The last constant has no trailing semicolon, which is allowed only while the enum declares
     * no members after its constants.
     */
    MAINT_ORDER(LMmanagerApplication.context.getString(R.string.download_offline_data_maint_order_title)) //维修单
}
