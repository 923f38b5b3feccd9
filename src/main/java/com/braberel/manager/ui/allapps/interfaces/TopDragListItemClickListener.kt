/*
 * Handles taps on the top list according to PageStatus.STATUS. In status 0 it logs a buried-point
 * event and a module-click event, then navigates to the app. In status 1 it removes the entity
 * from topList if the list holds it, sends AllAppsEvent with eventType 1 over RxBus, and tracks an
 * edit with false. Every tap ends with the auto-track list-view report, whatever the status.
 */
package com.braberel.manager.ui.allapps.interfaces

import android.view.View
import android.widget.AdapterView

import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.allapps.constant.PageStatus
import com.braberel.manager.ui.allapps.event.AllAppsEvent
import com.braberel.manager.uitls.jump.AppItemClickUtils
import com.braberel.manager.uitls.BuriedPointUtils
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.sensorsdata.SensorsDataTrackUtils
import com.braberel.manager.uitls.sensorsdata.moduleclick.modules.allapps.AllAppsCommonModule
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 全部应用-顶部要展示的列表-按键处理
 */
class TopDragListItemClickListener(private val topList: MutableList<MainModelEntity>?) :AdapterView.OnItemClickListener{

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val context = view?.context
        // Throws if adapterView or the item is null, or if the item is not a MainModelEntity.
        val mainModelEntity = adapterView?.adapter?.getItem(position) as MainModelEntity

        //正常跳转
        if(PageStatus.STATUS == 0){

            BuriedPointUtils.onEvent(context,"workbench_all_apps_app_click",mapOf(
                    Pair("appName", mainModelEntity.title)))

            SensorsDataTrackUtils.trackModuleClick(AllAppsCommonModule(),mainModelEntity.code,mainModelEntity.title)

            // Throws NullPointerException when view is null, because context is then null.
            AppItemClickUtils.navigateBaseOnIdentity(context!!,mainModelEntity)

            //编辑状态，即从顶部列表删除
        }else if(PageStatus.STATUS == 1) {

            if(topList == null){

            }else{
                // contains and remove compare with equals, not by code, unlike the bottom list's
                // duplicate check.
                if(topList.contains(mainModelEntity)){
                    topList.remove(mainModelEntity)
                }

                // Sent even when nothing was removed, so subscribers refresh after every edit-mode
                // tap on a non-null list.
                val event = AllAppsEvent()
                event.eventType = 1
                RxBus.getInstance().send(event)
                // 埋点
                SensorsDataTrackUtils.trackAppEdit(mainModelEntity.code,mainModelEntity.title,false)
            }
        }
        // 埋点
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position)
    }


}
