package com.braberel.manager.ui.home.workbench.bean

/**
 * Every field has a default, so a missing section reads as empty.
 */
data class WorkbenchTodoData(
    var todos: List<WorkbenchTask> = listOf(),
    var planNum: WorkbenchPlanNumBean = WorkbenchPlanNumBean(),
    var overtimes: List<WorkbenchTask> = listOf(),
    var pendingTopic: List<WorkbenchTask> = listOf(),
)
