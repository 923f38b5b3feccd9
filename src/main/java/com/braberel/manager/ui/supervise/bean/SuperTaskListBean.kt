/*
 * Payload of getTaskList: timestamp, reload flag, tasks and invalidated task IDs.
 */
package com.braberel.manager.ui.supervise.bean

data class SuperTaskListBean(
        var lastModifiedTime: String,
        var reload: Boolean,
        var taskList: List<SuperviseTaskBean>,
        var invalidIds: List<String>//失效的任务ID
)
