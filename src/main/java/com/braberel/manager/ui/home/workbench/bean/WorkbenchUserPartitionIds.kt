package com.braberel.manager.ui.home.workbench.bean

/**
 * 当前用户负责的分区
 */
class WorkbenchUserPartitionIds(val partitionIds: List<String>? = null)
