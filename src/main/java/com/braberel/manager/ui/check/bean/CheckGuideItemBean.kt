/*
 * A guide entry from getRequireGuideData in which both fields default to null, so either may be
 * missing.
 */
package com.braberel.manager.ui.check.bean

data class CheckGuideItemBean(
        val categoryName: String? = null, // 二级类别名称
        val checkItem: String? = null    // 检查项内容
)
