package com.braberel.manager.ui.home.workbench.bean

/**
 * 大屏公共参数
 */
class WorkbenchCommonAuth(
        val idCardOpen: Boolean = false, //OCR识别 ，true--未开启实名认证
        val isInvite: Boolean = false,  //是否可以显示受邀车辆权限
        val ocrOpen: Boolean = false,  //OCR识别 ，true--开启了OCR识别
        val desensitization: Boolean = false,  //敏感数据脱敏 ，true--开启了敏感数据脱敏
) {
    companion object {
            /**
             * Shared instance with every flag false; all properties are val, so it never changes.
             */
            val NOTHING=WorkbenchCommonAuth()
    }
}
