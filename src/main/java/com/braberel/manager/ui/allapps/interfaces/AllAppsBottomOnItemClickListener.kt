/*
 * Handles taps on the bottom app list according to PageStatus.STATUS. In status 0 it logs an
 * analytics event with the app title and navigates through AppItemClickUtils. In status 1 it
 * appends the tapped entity to the caller's topList in place. It skips a null list and an entity
 * already present, and it shows a toast instead of adding when the list is full. After each add it
 * sends AllAppsEvent with eventType 1 over RxBus so that subscribers can refresh.
 */
package com.braberel.manager.ui.allapps.interfaces

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.allapps.constant.PageStatus
import com.braberel.manager.ui.allapps.event.AllAppsEvent
import com.braberel.manager.uitls.jump.AppItemClickUtils
import com.braberel.manager.uitls.BuriedPointUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.RxBus

/**
 * 全部应用-底部tab列表-按键处理
 */
class AllAppsBottomOnItemClickListener(private val topList: MutableList<MainModelEntity>?): OnItemClickListener() {

    override fun SimpleOnItemClick(baseQuickAdapter: BaseQuickAdapter<*>, view: View, i: Int) {
        val context = view.context
        // Throws ClassCastException if the item at i is null or is not a MainModelEntity.
        val mainModelEntity = baseQuickAdapter.getItem(i) as MainModelEntity

        //正常跳转
        if (PageStatus.STATUS == 0) {
            BuriedPointUtils.onEvent(context, "workbench_all_apps_app_click",  mapOf(
                    Pair("appName", mainModelEntity.title)))
            AppItemClickUtils.navigateBaseOnIdentity(context, mainModelEntity)
            //编辑状态，即可添加到顶部列表
        } else if (PageStatus.STATUS == 1) {
            if (topList == null || isExist(mainModelEntity)) {
            } else {
                //最多只能添加7个模块，第8个添加时，弹出提示
                if (topList.size == 7) {
                    CustomToast.makeToast(context, R.string.always_app_is_full)
                } else {
                    topList.add(mainModelEntity)

                    val event = AllAppsEvent()
                    event.eventType = 1
                    RxBus.getInstance().send(event)
                }

            }
        }
    }

    /**
     * Matches on code rather than on identity, so a different entity object with the same code
     * counts as present; a null list returns false.
     */
    private fun isExist(appBean: MainModelEntity): Boolean {
        if (topList == null) {
            return false
        }
        for (i in topList) {
            if (i.code == appBean.code) {
                return true
            }
        }
        return false
    }
}
