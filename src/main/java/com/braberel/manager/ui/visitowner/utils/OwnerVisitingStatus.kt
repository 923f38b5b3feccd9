package com.braberel.manager.ui.visitowner.utils

/**
 * 业主拜访状态
 */
object OwnerVisitingStatus {
    /**
     * 待访
     */
    const val TO_VISIT = "1"

    /**
     * 已访
     */
    const val VISITED = "2"
}
