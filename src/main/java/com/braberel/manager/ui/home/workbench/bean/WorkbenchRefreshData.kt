package com.braberel.manager.ui.home.workbench.bean

/**
 * One refresh of the workbench: to-do and plan tasks, user info and common auth together.
 */
data class WorkbenchRefreshData(
        val todoTasks: List<WorkbenchTask>,
        val planTasks: List<WorkbenchTask>,
        val userInfo: WorkbenchUserInfo,
        val commonAuth: WorkbenchCommonAuth
)
