package com.braberel.manager.ui.sign.event

/**
 * 活动签到事件，没有任何选择
 */
class SignTypeFilterCancelEvent()
