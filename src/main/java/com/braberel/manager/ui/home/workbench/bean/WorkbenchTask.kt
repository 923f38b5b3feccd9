/*
 * Holds one workbench task: its type, its title, its counts kept as strings, optional labels, an
 * optional url and the data for where it jumps.
 */
package com.braberel.manager.ui.home.workbench.bean

data class WorkbenchTask(
    val type: String,          // 类型
    val title: String,          // 标题
    val finishCount: String,    // 完成数
    val surplusCount: String,   // 剩余数
    val surplusCountNum: String,   // 剩余数
    val label:List<WorkbenchTaskLabel>?,     // 标签
    val skipData: WorkbenchTaskJumpData,         // 跳转
    val url:String?=null
)
