/*
 * Sends the tapped title's position over RxBus as an AllAppsEvent with eventType 0, so that
 * subscribers can switch tabs, and then reports the tap to the Sensors Data auto-track helper.
 */
package com.braberel.manager.ui.allapps.interfaces

import android.view.View
import android.widget.AdapterView

import com.braberel.manager.ui.allapps.event.AllAppsEvent
import com.braberel.manager.uitls.RxBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 全部应用-顶部tab列表-按键处理
 */
class AllAppsTitleOnItemClickListener : AdapterView.OnItemClickListener{

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val event = AllAppsEvent()
        event.eventType = 0
        event.position = position
        RxBus.getInstance().send(event)

        // 埋点
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
