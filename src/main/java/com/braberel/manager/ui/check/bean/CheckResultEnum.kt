/*
 * Pairs each check result label with its code; the codes are Strings, so they must be compared as
 * text.
 */
package com.braberel.manager.ui.check.bean

/**
 * 检查结果标识：1.添加备注  2.确认完成  3.不作处理  11.验证不通过  12.验证通过
 */
enum class CheckResultEnum(var title: String, var value: String) {
    REMARK_TYPE("添加备注", "1"),
    COMPLETE_TYPE("确认完成", "2"),
    NONE_TYPE("不作处理", "3"),
    VERIFY_REFUSE_TYPE("验证不通过", "11"),
    VERIFY_PASS_TYPE("验证通过", "12")
}
