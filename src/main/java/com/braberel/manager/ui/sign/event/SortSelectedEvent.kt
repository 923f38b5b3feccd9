/*
 * Carries the picked position and activity; when unset, it means position 0 and an empty activity.
 */
package com.braberel.manager.ui.sign.event

import com.braberel.manager.ui.sign.bean.ActivitySortBean

/**
 * 活动筛选事件：选中的位置和活动
 */
class SortSelectedEvent {
    var position: Int = 0
    var activitySortBean: ActivitySortBean = ActivitySortBean()
}
