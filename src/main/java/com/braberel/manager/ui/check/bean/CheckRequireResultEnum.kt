/*
 * Pairs each check result with a display title and a numeric code.
 */
package com.braberel.manager.ui.check.bean

/**
 * 检查要求的检查结果：0.未选择  1.有问题  2.无问题
 */
enum class CheckRequireResultEnum(var title: String, var value: Int) {
    NONE("未选择", 0),
    PROBLEM("有问题", 1),
    NO_PROBLEM("无问题", 2)
}
