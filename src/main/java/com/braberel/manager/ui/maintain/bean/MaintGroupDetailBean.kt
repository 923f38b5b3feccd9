package com.braberel.manager.ui.maintain.bean

import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean

/**
 * Every field is nullable with a null default, so a field missing from the response stays null and
 * readers must handle that.
 */
class MaintGroupDetailBean {
    var name: String? = null// 保养团名称
    var isDeleted: Int? = null// 删除标识
    var address: String? = null// 地址
    var executorMobile: String? = null// 负责人电话
    var startTime: String? = null// 开始时间
    var finishDate: String? = null// 结束时间
    var deviceRoomId: String? = null// 保养区域
    var maintContent: String? = null// 保养描述
    var period: String? = null// 行动周期
    var executorId: String? = null// 执行人id
    var remarks: String? = null// 备注
    var deviceNum: Int? = null// 设备数量
    var picUrls: String? = null// 图片
    var sceneUrls: String? = null// 现场图片
    var maintDate: String? = null
    var supplement: String? = null// 补充说明
    var executorName: String? = null// 负责人姓名
    var maintStatus: Int? = null// 状态
    var stepList: List<OperationStepDetailBean>? = null
}
