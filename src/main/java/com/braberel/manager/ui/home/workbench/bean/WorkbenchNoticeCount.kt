package com.braberel.manager.ui.home.workbench.bean

/**
 * 通知中心消息数量
 */
class WorkbenchNoticeCount(
        val total: Int = 0,
        val unreadCount: String = "0"   //未读消息数
)
