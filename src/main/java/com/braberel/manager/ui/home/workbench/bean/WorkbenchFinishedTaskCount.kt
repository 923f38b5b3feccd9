package com.braberel.manager.ui.home.workbench.bean

/**
 * 当前登录用户的已完工出工单数
 */
class WorkbenchFinishedTaskCount(val totalElements: Int = 0)
