/*
 * Event object holding one mutable loadingNet flag, copied from the constructor argument.
 */
package com.braberel.manager.ui.maintorder.event

// 刷新维修工单列表
class MaintOrderRefreshEvent(loadingNet: Boolean) {
    var loadingNet: Boolean = false

    init {
        this.loadingNet = loadingNet
    }
}
