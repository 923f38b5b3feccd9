/*
 * Holds nullable pending and missed counts for panel photo tasks.
 */
package com.braberel.manager.ui.home.workbench.bean

class WorkbenchPanelTaskBean {
    var pendingPanelCount: Int? = null // 面板拍照任务：待处理面板数
    var missedPanelCount: Int? = null // 面板拍照任务：错过面板数

}
