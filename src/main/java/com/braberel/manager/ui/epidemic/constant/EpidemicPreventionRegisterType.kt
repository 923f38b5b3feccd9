package com.braberel.manager.ui.epidemic.constant

/**
 * 登记类型常量
 */

object EpidemicPreventionRegisterType {
    //登记类型：进入
    const val IN = "0"
    // 登记类型：外出
    const val OUT = "1"
}
