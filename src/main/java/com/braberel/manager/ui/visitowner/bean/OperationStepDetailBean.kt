/*
 * Holds one serializable step of an owner-visit flow: its title, result, completion flag, location
 * and photo settings, with stepStandard deciding how pictures are handled.
 */
package com.braberel.manager.ui.visitowner.bean

import java.io.Serializable

/**
 *  操作项和照片上传内容
 */
class OperationStepDetailBean : Serializable {
    var deviceId: String? = null
    var optStepType: Int? = null//类型
    var stepName /*srv-comment:标题*/: String? = null
    var stepStandard /*srv-comment:标准*/: Int? = null
    var result /*srv-comment:结果*/: String? = null
    var finished /*srv-comment:是否完成*/: Int? = null
    var stepDesc /*srv-comment:描述*/: String? = null
    var businessId /*srv-comment:对应业主审核ID*/: String? = null
    var latitude //详情纬度
            : String? = null
    var longitude //详情经度
            : String? = null
    var id /*srv-comment:主键id*/: String? = null
    var required /*srv-comment:是否必传*/: Int? = null
    var selectTheContent //前端自己添加
            : String? = null
    /**
     * Defaults to 0 rather than null, unlike the other numeric fields.
     */
    var hasPic: Int? = 0 //是否添加系统相册的照片
    /**
     * True only when stepStandard is 1 or 11, so null or any other value is not a picture step.
     */
    fun isPictureData(): Boolean {
        return stepStandard == 1 || stepStandard == 11
    }

    /**
     * Only 11 returns true; a value of 1 is a picture step that returns false here.
     */
    fun onlySupportCamera(): Boolean {//仅支持拍照
        return stepStandard == 11
    }
}
