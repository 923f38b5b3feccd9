package com.braberel.manager.ui.sign.event

/**
 * 选择活动名称筛选事件
 */
class ChooseActivityNameToFilterEvent()
