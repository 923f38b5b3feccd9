package com.braberel.manager.ui.home.workbench.bean

/**
 * 工作台任务标签
 */
data class WorkbenchTaskLabel(
    val text: String = "",          // 标签文字
    val styleType: String? = null   // 样式：1为异常
)
