package com.braberel.manager.ui.home.data.bean

/**
 * One task type offered in the filter of the employee task list: its name, its value for the
 * list request, and how many tasks of it the employee has (a number as text).
 */
data class DataTaskTypeInFilter(
        val text: String?,
        val value: String?,
        val count: String?
)
