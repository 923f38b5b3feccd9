package com.braberel.manager.ui.sign.event

/**
 * 活动签到类型筛选事件：选中的签到类型（""为全部）
 */
class SignTypeFilterResultEvent(val type: String)
